package app.coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

/** Looks pending keys up in [store] and hands each result to [collector]. */
public final class SuspendHost {
    public final CacheStore store;
    public final FlowCollector<PendingResult> collector;

    public SuspendHost(CacheStore store, FlowCollector<PendingResult> collector) {
        this.store = store;
        this.collector = collector;
    }

    /**
     * Compiled form of {@code suspend fun runSuspending(host, state): PendingResult}: looks state's key up,
     * collects the result and returns it. A frame whose label has the sign bit set is a resume.
     */
    public static Object runSuspending(SuspendHost host, PendingState state, SuspendContinuation continuation) {
        ContinuationWrapper frame;
        if (continuation instanceof ContinuationWrapper && (((ContinuationWrapper) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ContinuationWrapper) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ContinuationWrapper(host, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object entry;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.spilledHost = host;
                frame.spilledState = state;
                frame.label = 1;
                entry = host.store.lookup(state.getKey(), frame);
                if (entry == suspended) return suspended;
                break;
            case 1:
                host = frame.spilledHost;
                state = frame.spilledState;
                ResultKt.throwOnFailure(frame.result);
                entry = frame.result;
                break;
            case 2:
                ResultKt.throwOnFailure(frame.result);
                return frame.spilledResult;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        PendingResult result = new PendingResult(state, (CacheEntry) entry);
        frame.spilledResult = result;
        frame.label = 2;
        if (host.collector.emit(result, frame) == suspended) return suspended;
        return result;
    }
}
