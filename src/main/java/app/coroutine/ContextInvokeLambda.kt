/*
 * Loads the request's path through the ResourceLoader with an Android Context, as a suspend lambda
 * of three parameters. Each invoke builds a new instance, gives it the context and runs
 * invokeSuspend once. If load suspends, resumption re-enters that same instance at label 1, which
 * returns the resumed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

class ContextInvokeLambda(
    val service: ResourceLoader,
    val request: LoadRequest,
    continuation: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(3, continuation),
    Function3<LoadScope, Context, Continuation<Any?>?, Any?> {

    /**
     * Assigned by copy; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var androidContext: Context

    // 0 before the load has been started, 1 once it resumes after suspending
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> {
            // Rethrows any failure passed in at start before loading begins.
            result.getOrThrow()
            label = 1
            // Label is set first so that a resumption after suspension takes branch 1.
            this.service.load(androidContext, request.path, this)
        }
        1 -> result.getOrThrow()
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    override fun invoke(p1: LoadScope, p2: Context, p3: Continuation<Any?>?): Any? = when (kind) {
        0 -> {
            copy(p2, p3)
        }
        else -> {
            copy(p2, p3)
        }
    }

    // Creates a fresh instance bound to the given context and runs it
    fun copy(context: Context, continuation: Continuation<Any?>?): Any? = when (kind) {
        0 -> {
            // A new instance keeps its own label and context, so this one can be invoked again.
            val lambda = ContextInvokeLambda(service, request, continuation, 0)
            // Must be set before invokeSuspend reads the lateinit androidContext.
            lambda.androidContext = context
            lambda.invokeSuspend(Result.success(Unit))
        }
        else -> {
            val lambda = ContextInvokeLambda(service, request, continuation, 1)
            lambda.androidContext = context
            lambda.invokeSuspend(Result.success(Unit))
        }
    }
}
