/*
 * Holds resume state for AdManager2.loadRequest. i keeps the incoming result, sets label's top bit
 * through Integer.MIN_VALUE, and re-enters the static loadRequest with the owning manager and this
 * object.
 */
package ads.mediation;

public final class RequestContinuation extends qb.c_2 {
    public AdManager2 L$0;
    public int label;
    public Object result;
    public final AdManager2 this$0;

    public RequestContinuation(AdManager2 adManager2, qb.c_2 continuation) {
        super(continuation);
        this.this$0 = adManager2;
    }

    @Override
    public final Object i(Object result) {
        Object loadRequest;
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        loadRequest = AdManager2.loadRequest(this.this$0, this);
        return loadRequest;
    }
}
