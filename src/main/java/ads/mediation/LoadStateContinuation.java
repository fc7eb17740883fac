/*
 * Holds resume state for AdManager2.loadState. i stores the incoming result, ORs Integer.MIN_VALUE
 * into label, and re-enters the static loadState with the owning manager, two null arguments and
 * this object.
 */
package ads.mediation;

import java.util.List;

public final class LoadStateContinuation extends qb.c_2 {
    public AdManager2 L$0;
    public List L$1;
    public int label;
    public Object result;
    public final AdManager2 this$0;

    public LoadStateContinuation(AdManager2 adManager2, qb.c_2 continuation) {
        super(continuation);
        this.this$0 = adManager2;
    }

    @Override
    public final Object i(Object result) {
        Object loadState;
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        loadState = AdManager2.loadState(this.this$0, null, null, this);
        return loadState;
    }
}
