/*
 * Continuation that, when resumed, stores the result, sets the sign bit of label and re-enters
 * EntityViewModel.resolveTitle with null and itself.
 */
package app.bookmark;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EntityViewModel viewModel;

    public RetryContinuation(EntityViewModel entityViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = entityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the low bits of label and only turns on the top bit.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.resolveTitle(null, this);
    }
}
