package app.launch;

import ads.mediation.AdLoadContinuation;
import ads.mediation.AdQueueEntry;

import java.util.Collections;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Runs queued steps in turn (a suspend function whose state AdLoadContinuation keeps). */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /**
     * Runs each step of entries in order, each after the one before has ended. Resumed with a null
     * entries and its own state.
     */
    public static Object run(Iterable<? extends AdQueueEntry> entries, Continuation<? super Unit> continuation) {
        AdLoadContinuation frame;
        if (continuation instanceof AdLoadContinuation && (((AdLoadContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (AdLoadContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new AdLoadContinuation(continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(frame.result);
        if (frame.label == 0) {
            frame.L$1 = entries == null ? Collections.emptyIterator() : entries.iterator();
        }
        while (frame.L$1.hasNext()) {
            frame.L$0 = (AdQueueEntry) frame.L$1.next();
            frame.label = 1;
            if (frame.L$0.run(frame) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
