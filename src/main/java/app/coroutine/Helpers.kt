package app.coroutine

import android.content.Context
import android.content.res.Resources
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Lambda

/** The client and mapping methods that CommonUtils leaves to its subclasses. */
interface BaseContract {
    fun createClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientConfig,
        connectionCallbacks: ConnectionListener,
        onConnectionFailedListener: FailureListener,
        extension: ClientOptions,
    ): ApiClientHandle

    fun mapToResult(source: ResultSource): MappedResult

    fun mapToDataSpec(request: DataRequest): DataSpecification
}

interface ApiClientHandle
interface ClientConfig
interface ConnectionListener
interface FailureListener
interface ClientOptions
interface MappedResult
interface ResultSource
interface DataSpecification
interface DataRequest

/** Kotlin function objects of the given arity, held by CommonUtils as defaults. */
class IndexedLambda(arity: Int) : Lambda<Any?>(arity)

class IndexedFunction(arity: Int) : Lambda<Any?>(arity)

/** The item count of [list]: its adapter's. */
class ListState(private val list: RecyclerView) {
    fun getItemCount() = list.adapter?.getItemCount() ?: 0
}

/** Edges of [list]'s children from its top as scrolled, in pixels. */
class EdgeHelper(private val list: RecyclerView) {
    fun getDecoratedStart(view: View) = view.top - list.scrollY

    fun getDecoratedEnd(view: View) = view.bottom - list.scrollY

    fun getTotalSpace() = list.height - list.paddingTop - list.paddingBottom

    fun getStartAfterPadding() = list.paddingTop
}

class TextPattern(pattern: String) {
    private val regex = Regex(pattern)

    fun replaceAll(text: CharSequence, replacement: String) = regex.replace(text, replacement)
}

data class CodePoint(val value: Int)

/** A view property set through its public "set" + [name] method, of the given [type]. */
class ViewAttribute(@JvmField val name: String, @JvmField val type: Type) {
    enum class Type { INT, FLOAT, COLOR, COLOR_DRAWABLE, STRING, BOOLEAN, DIMENSION }
}

object DebugNames {
    /** The entry name of the view's id, or its class name when it has none. */
    @JvmStatic
    fun getName(view: View): String = try {
        view.resources.getResourceEntryName(view.id)
    } catch (e: Resources.NotFoundException) {
        view.javaClass.name
    }
}
