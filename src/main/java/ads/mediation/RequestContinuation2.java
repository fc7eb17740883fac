/*
 * Saves the state of a suspended NewsAdapter.fetch call in the fields above. invokeSuspend stores
 * the resumed value, sets the label's sign bit to mark a resumption, and calls fetch again with
 * this object.
 */
package ads.mediation;

import app.model.AdRequestInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class RequestContinuation2 extends ContinuationImpl {
    public NewsAdapter L$0;
    public Object L$1;
    public ArrayList L$2;
    public ArrayList L$3;
    public AdRequestInfo L$4;
    public NewsAdapter L$5;
    public int label;
    public final NewsAdapter this$0;
    public Object result;

    public RequestContinuation2(NewsAdapter newsAdapter, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = newsAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(this);
    }
}
