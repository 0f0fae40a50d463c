package app.coroutine

import kotlin.coroutines.Continuation

/** The continuation handed to a suspend function's compiled form. */
interface SuspendContinuation : Continuation<Any?>
