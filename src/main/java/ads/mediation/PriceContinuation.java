/*
 * Saves the state of a suspended BaseBinding2.reportPrice call. invokeSuspend stores the resumed
 * value, sets the label's sign bit to mark a resumption, and calls reportPrice again with this
 * object.
 */
package ads.mediation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PriceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BaseBinding2 this$0;

    public PriceContinuation(BaseBinding2 baseBinding2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = baseBinding2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reportPrice(null, 0.0d, 0L, this);
    }
}
