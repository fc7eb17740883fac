/*
 * Continuation frame for the static RewardHolder.resumeLoad. When resumed, it saves the result,
 * sets the sign bit of label to mark a resumption, and calls resumeLoad again with owner, two null
 * arguments and itself.
 */
package ads.mediation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public RewardHolder rewardHolder;

    public SuspendContinuation(RewardHolder rewardHolder, Continuation completion) {
        super(completion);
        this.owner = rewardHolder;
    }

    public final RewardHolder owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return RewardHolder.resumeLoad(owner, null, null, this);
    }
}
