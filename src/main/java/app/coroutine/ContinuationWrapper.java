/*
 * Continuation frame that stores the resumed result, sets the sign bit of label, and re-enters
 * SuspendHost.runSuspending with its host and itself, while the spilled fields keep values across
 * suspension.
 */
package app.coroutine;

public final class ContinuationWrapper extends ContinuationFrame {
    public SuspendHost spilledHost;
    public PendingState spilledState;
    public Object result;
    public int label;
    public PendingResult spilledResult;
    public final SuspendHost host;

    public ContinuationWrapper(SuspendHost host, SuspendContinuation continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendHost.runSuspending(this.host, null, this);
    }
}
