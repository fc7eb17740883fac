/*
 * Holds the suspension state for ResultActivity.launchLoad. Each resume stores the result, sets
 * the top bit of state, and re-enters launchLoad with this same object.
 */
package app.focus;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PdfCreateContinuation extends ContinuationImpl {
    public final ResultActivity owner;
    public ResultActivity savedOwner;
    public Object result;
    public int state;

    public PdfCreateContinuation(ResultActivity resultActivity, ContinuationImpl continuation) {
        super(continuation);
        this.owner = resultActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return ResultActivity.launchLoad(this.owner, this);
    }
}
