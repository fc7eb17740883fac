/*
 * Saves the state of a suspended ActivityLauncher.run call: an AdQueueEntry, an Iterator and the
 * label. invokeSuspend stores the resumed value, sets the label's sign bit to mark a resumption,
 * and calls run again with this object.
 */
package ads.mediation;

import app.launch.ActivityLauncher;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class AdLoadContinuation extends ContinuationImpl {
    public AdQueueEntry L$0;
    public Iterator L$1;
    public Object result;
    public int label;

    public AdLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ActivityLauncher.run(null, this);
    }
}
