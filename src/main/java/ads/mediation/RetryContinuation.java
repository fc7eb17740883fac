/*
 * Continuation frame for InterstitialHolder.retry. When resumed, it saves the result, sets the
 * sign bit of label to mark a resumption, and re-enters retry with itself.
 */
package ads.mediation;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public InterstitialHolder manager;
    public Iterator iterator;

    /**
     * owner is fixed here; manager and iterator are not set by this class.
     */
    public RetryContinuation(InterstitialHolder manager, Continuation completion) {
        super(completion);
        this.owner = manager;
    }

    public final InterstitialHolder owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return owner.retry(this);
    }
}
