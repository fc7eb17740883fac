/*
 * Holds resume state for AdRegistry.loadSuspend. i stores the result, sets label's top bit via
 * Integer.MIN_VALUE, and calls loadSuspend on the owning registry with this object, returning its
 * value.
 */
package ads.mediation;

public final class LoadContinuation extends qb.c_2 {
    public AdRegistry L$0;
    public int label;
    public Object result;
    public final AdRegistry this$0;

    public LoadContinuation(AdRegistry adRegistry, qb.c_2 continuation) {
        super(continuation);
        this.this$0 = adRegistry;
    }

    @Override
    public final Object i(Object result) {
        Object loadSuspend;
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        loadSuspend = this.this$0.loadSuspend(this);
        return loadSuspend;
    }
}
