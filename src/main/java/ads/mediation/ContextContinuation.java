/*
 * Continuation frame for InterstitialHolder.initialize. When resumed, it saves the result, sets
 * the sign bit of label to mark the call as a resumption rather than a fresh call, and calls
 * initialize on owner again, passing itself.
 */
package ads.mediation;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public InterstitialHolder manager;
    public Context context;

    public ContextContinuation(InterstitialHolder manager, Continuation completion) {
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
        return owner.initialize(this);
    }
}
