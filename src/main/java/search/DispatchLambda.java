package search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback chosen by its constructor int. Value 0 casts the argument to RetryPolicy
 * and forwards it to onSearchModeChanged. Any other value casts it to String for
 * onSearchTextChanged. An argument of the wrong type throws ClassCastException.
 */
public final class DispatchLambda implements Function1 {
    public final int $r8$classId;
    public final SearchViewModel this$0;

    public DispatchLambda(SearchViewModel searchViewModel, int classId) {
        this.$r8$classId = classId;
        this.this$0 = searchViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                SearchViewModel.Companion.onSearchModeChanged(this.this$0, (RetryPolicy) obj);
                return Unit.INSTANCE;
            default:
                SearchViewModel.Companion.onSearchTextChanged(this.this$0, (String) obj);
                return Unit.INSTANCE;
        }
    }
}
