/*
 * Holds resume state for AdManager2.loadSuspend. i saves the incoming result, ORs
 * Integer.MIN_VALUE into label so label turns negative, and re-enters loadSuspend with the owning
 * manager and this object.
 */
package ads.mediation;

import app.model.AdRequestInfo;

public final class ContinuationState extends qb.c_2 {
    public Object L$0;
    public AdRequestInfo L$1;
    public AdRequestInfo L$2;
    public int label;
    public Object result;
    public final AdManager2 this$0;

    public ContinuationState(AdManager2 adManager2, qb.c_2 continuation) {
        super(continuation);
        this.this$0 = adManager2;
    }

    @Override
    public final Object i(Object result) {
        Object loadSuspend;
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        loadSuspend = AdManager2.loadSuspend(this.this$0, this);
        return loadSuspend;
    }
}
