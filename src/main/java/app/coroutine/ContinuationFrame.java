package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The frame of a suspend function written in compiled form: it resumes the function, then [continuation]. */
public abstract class ContinuationFrame extends ContinuationImpl implements SuspendContinuation {
    protected ContinuationFrame(SuspendContinuation continuation) {
        super(continuation);
    }
}
