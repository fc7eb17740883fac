/*
 * Holds resume state for AdConfig3.loadBid. i records the incoming result, sets the top bit of
 * label with Integer.MIN_VALUE, and calls loadBid again with two null arguments and this object,
 * returning what loadBid returns.
 */
package ads.mediation;

public final class BidContinuation extends qb.c_2 {
    public String L$0;
    public kotlin.jvm.internal.Ref.ObjectRef L$1;
    public kotlin.jvm.internal.Ref.ObjectRef L$2;
    public int label;
    public Object result;
    public final AdConfig3 this$0;

    public BidContinuation(AdConfig3 adConfig3, qb.c_2 continuation) {
        super(continuation);
        this.this$0 = adConfig3;
    }

    @Override
    public final Object i(Object result) {
        Object loadBid;
        this.result = result;
        // For example, a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        loadBid = this.this$0.loadBid(null, null, this);
        return loadBid;
    }
}
