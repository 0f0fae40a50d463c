/*
 * Checks the CommonUtils helpers under Robolectric, one test per group: themed contexts, theme
 * attribute lookup, theme switching through a hand-made continuation, duration text and grid row
 * metrics. Further groups cover code points, view properties set from float arrays, time windows
 * and address labels. Every test builds its inputs from one WallpaperCollectionActivity instance
 * and asserts the values the helpers are expected to return.
 */
package app.coroutine

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.CommonUtils.*
import app.coroutine.ViewAttribute.Type.*
import dralalio.launcher.R
import dralalio.launcher.theming.ThemeManager
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity
import dralalio.launcher.theming.wallpapers.WallpaperLayoutManager
import dralalio.launcher.ui.RubberBandLayout
import java.util.Locale
import java.util.concurrent.FutureTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {
    /**
     * The activity is only built, not created, so onCreate never runs; it serves here as a Context
     * with the app's resources.
     */
    private val context = Robolectric.buildActivity(WallpaperCollectionActivity::class.java).get()

    /**
     * Reads windowBackground from the context's theme as a colour, giving 0 when it can't be read.
     */
    private fun background(context: Context) = context.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground)).getColor(0, 0)

    /**
     * Builds an attribute set from (attribute, value) pairs and passes it to createThemedContext
     * with 0 for both int arguments.
     */
    private fun themed(context: Context, vararg attrs: Pair<Int, String>) = createThemedContext(
        context, Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build(), 0, 0,
    )

    @Test
    fun createThemedContext() {
        val overlay = R.attr.materialThemeOverlay to "@style/WallpapersThemeOverlay"
        val appTheme = R.attr.theme to "@style/SettingsTheme"
        // With the overlay, android:theme and app:theme all set, the result is expected to be a
        // ThemedContextWrapper carrying the overlay style, with a black window background.
        val wrapper = themed(context, overlay, android.R.attr.theme to "@style/SettingsTheme.Black", appTheme)
        assertEquals(R.style.WallpapersThemeOverlay, (wrapper as ThemedContextWrapper).themeResId)
        assertEquals(0xFF000000.toInt(), background(wrapper))
        // Wrapping such a wrapper again with the same overlay returns that same object instead of
        // adding a second layer.
        assertSame(wrapper, themed(wrapper, overlay))
        assertEquals(0xFFF4F4F0.toInt(), background(themed(context, overlay, appTheme)))
        // Without the overlay attribute, no wrapper is made and the context itself comes back.
        assertSame(context, themed(context, appTheme))
    }

    @Test
    fun resolveThemeResourceId() {
        // A framework attribute that the theme defines resolves to some id; the overlay attribute,
        // unset in this theme, gives -1.
        assertNotEquals(-1, resolveThemeResourceId(context, android.R.attr.activityOpenEnterAnimation))
        assertEquals(-1, resolveThemeResourceId(context, R.attr.materialThemeOverlay))
    }

    @Test
    fun rebaseTheme() {
        rebaseTheme(context.theme)
        // One rebase call is expected to finish without the compat rebase method being fetched.
        assertFalse(ThemeRebaseCompat.rebaseMethodFetched)
    }

    /**
     * Calls applyDefaultFlags with runBlocking's own continuation, delegated so that it is also a
     * SuspendContinuation. suspendCoroutineUninterceptedOrReturn passes a direct result through,
     * or waits for a resume.
     */
    private fun switchTheme(manager: ThemeManager, flags: Int) = runBlocking {
        suspendCoroutineUninterceptedOrReturn<Any?> {
            applyDefaultFlags(manager, true, true, object : SuspendContinuation, Continuation<Any?> by it {}, flags)
        }
    }

    @Test
    fun applyDefaultFlags() {
        val manager = ThemeManager(context)
        // With flags 2 the manager reads black afterwards, yet a fresh manager reading the
        // preferences still finds false, so nothing was stored.
        switchTheme(manager, 2)
        assertTrue(readThemeState(manager).isBlack)
        assertFalse(ThemeManager(context).active.get())
        // With flags 0 the same switch is stored: a new manager now starts out black.
        switchTheme(manager, 0)
        assertTrue(ThemeManager(context).active.get())
    }

    @Test
    fun formatDurationShort() {
        // Per the assertions, 2 h 59 min gives "2 hours", so the minutes are dropped; 47 hours
        // with both flags gives "about 50 hours"; 61 seconds gives "1 minute".
        val (hour, res) = 3_600_000L to context.resources
        assertEquals("2 hours", formatDurationShort(2 * hour + 59 * 60_000, res, false, false))
        assertEquals("about 50 hours", formatDurationShort(47 * hour, res, true, true))
        assertEquals("1 minute", formatDurationShort(61_000, res, false, true))
    }

    @Test
    fun listMetrics() {
        // 40 items 250 px tall in 3 columns, in a list 400 px tall: 3 and 7 span 500 px.
        val grid = WallpaperLayoutManager(context, RubberBandLayout(context, null))
        val rows = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 40
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = ViewGroup.LayoutParams(-1, 250) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val list = RecyclerView(context).apply {
            layoutManager = grid
            adapter = rows
            // Measured and laid out by hand at 300 × 400 px, so the grid has child views without a
            // window.
            measure(makeMeasureSpec(300, EXACTLY), makeMeasureSpec(400, EXACTLY))
            layout(0, 0, 300, 400)
        }
        val (items, edges) = ListState(list) to EdgeHelper(list)
        val (third, seventh) = listOf(3, 7).map(list::getChildAt)
        assertEquals(5, getRowDistance(items, edges, third, seventh, grid, false))
        assertEquals(400, getRowDistance(items, edges, third, seventh, grid, true))
        // A null first child gives a distance of 0.
        assertEquals(0, getRowDistance(items, edges, null, seventh, grid, false))
        assertEquals(3, computeGapBefore(items, edges, seventh, third, grid, false, false))
        assertEquals(32, computeGapBefore(items, edges, third, seventh, grid, false, true))
        assertEquals(50, computeGapBefore(items, edges, third, seventh, grid, true, false))
        // Scrolled by 100 px, the third item starts 150 px from the list's top, not 250.
        list.scrollTo(0, 100)
        assertEquals(150, computeGapBefore(items, edges, third, seventh, grid, true, false))
        assertEquals(40, computeItemExtent(items, edges, third, seventh, grid, false))
        assertEquals(4000, computeItemExtent(items, edges, third, seventh, grid, true))
    }

    @Test
    fun text() {
        // Each run of spaces, tabs and newlines becomes one space; a leading and a trailing run
        // are kept as single spaces.
        assertEquals(" a b ", collapseWhitespace(" a \t\n b "))
        val seen = mutableListOf<Any?>()
        forEachCodePoint("a😀b", object : TwoArgFunction {
            override fun invoke(p1: Any?, p2: Any?) = seen.add(p1 to p2)
        })
        // The callback gets each code point with its char index. The emoji takes two chars, a
        // surrogate pair, so "b" is at index 3, not 2.
        assertEquals(listOf(0 to 97, 1 to 0x1F600, 3 to 98), seen)
        assertEquals(listOf(CodePoint(97), CodePoint(0x1F600)), toCodePoints("a😀"))
        // A String argument comes back as the same object; another CharSequence is converted.
        assertSame("same", toStringSafe("same"))
        assertEquals("b", toStringSafe(StringBuilder("b")))
    }

    @Test
    fun numbersAndColours() {
        // 100 °C gives 212 °F, and clampByte limits values to 0..255, so 300 becomes 255 and -5
        // becomes 0.
        assertEquals(212f, celsiusToFahrenheit(100f), 0f)
        assertEquals(listOf(255, 0, 100), listOf(300, -5, 100).map(::clampByte))
        val view = TextView(context)
        fun set(name: String, type: ViewAttribute.Type, vararg values: Float) = setViewProperty(ViewAttribute(name, type), view, values)
        set("Id", INT, 2.9f)
        set("Alpha", FLOAT, 0.25f)
        set("TextColor", COLOR, 0.5f, 0f, 1f, 1f)
        set("Background", COLOR_DRAWABLE, 0f, 0f, 0f, 0.5f)
        set("Enabled", BOOLEAN, 0.5f)
        set("TranslationX", DIMENSION, 12f)
        set("Missing", FLOAT, 1f)
        // Id 2.9 becomes 2, so the float is truncated. The colour floats go in red, green, blue,
        // alpha order: the background's last value, 0.5, lands in the alpha byte as 0x7F. Enabled
        // 0.5 reads as false, and the unknown "Missing" property is ignored.
        assertEquals(
            listOf(2, 0.25f, 0xFFBA00FF.toInt(), 0x7F000000, false, 12f),
            view.run { listOf(id, alpha, currentTextColor, (background as ColorDrawable).color, isEnabled, translationX) },
        )
        // The STRING type can't take float values and throws.
        assertThrows(RuntimeException::class.java) { set("Text", STRING, 1f) }
    }

    @Test
    fun timeAndThread() {
        // The third argument may be at most the first plus the second: with 1000 and 500, 1500
        // passes and 1501 fails. A negative first argument throws.
        assertTrue(isTimeWindowValid(1000, 500, 1500))
        assertFalse(isTimeWindowValid(1000, 500, 1501))
        assertThrows(IllegalArgumentException::class.java) { isTimeWindowValid(-1, 500, 0) }
        assertTrue(isRecent(System.currentTimeMillis() - 10, 60_000))
        // The test runs on Robolectric's main thread, so the check throws there. On a new thread
        // it passes; FutureTask.get would rethrow any failure from that thread.
        assertThrows(IllegalStateException::class.java, ::ensureNotMainThread)
        FutureTask(::ensureNotMainThread, null).also { Thread(it).start() }.get()
    }

    @Test
    fun addressLabel() {
        val address = Address(Locale.US)
        // An empty address has no label. The thoroughfare is chosen over the admin area, and once
        // a locality is set it wins over the thoroughfare.
        assertNull(getAddressLabel(address))
        address.adminArea = "State"
        address.thoroughfare = "Main St"
        assertEquals("Main St", getAddressLabel(address))
        address.locality = "Town"
        assertEquals("Town", getAddressLabel(address))
    }
}
