/*
 * Saves the state of a suspended BidManager.runBids call in the fields above. invokeSuspend stores
 * the resumed value, sets the label's sign bit to mark a resumption, and calls runBids again with
 * this object.
 */
package ads.mediation;

import android.util.LongSparseArray;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;

public final class BidContinuation2 extends ContinuationImpl {
    public BidManager L$0;
    public List L$1;
    public ArrayList L$2;
    public LongSparseArray L$3;
    public int I$0;
    public boolean Z$0;
    public int label;
    public final BidManager this$0;
    public Object result;

    public BidContinuation2(BidManager bidManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = bidManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runBids(null, null, 0, false, this);
    }
}
