/*
 * Continuation for the static Logger2.append: it stores the resumed value, sets the label's sign
 * bit to mark a resumption and calls append again with null arguments.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public QueueContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Logger2.append(null, null, this);
    }
}
