/*
 * Continuation frame for MovieListActivityBinding.run. When resumed, it stores the result, sets
 * the sign bit of label to mark a resumption rather than a fresh call, and re-enters run on owner
 * with itself.
 */
package ads.mediation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public MovieListActivityBinding binding;

    public StateContinuation(MovieListActivityBinding binding, Continuation completion) {
        super(completion);
        this.owner = binding;
    }

    public final MovieListActivityBinding owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return owner.run(this);
    }
}
