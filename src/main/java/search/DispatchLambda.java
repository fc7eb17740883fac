package search;

import kotlin.jvm.functions.Function1;

public final class DispatchLambda implements Function1 {
    public final int $r8$classId;
    public final SearchViewModel this$0;

    public DispatchLambda(SearchViewModel searchViewModel, int classId) {
        this.$r8$classId = classId;
        this.this$0 = searchViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // classId 0 treats the argument as a RetryPolicy for the search-mode handler. Any other
        // value treats it as the query string.
        switch (this.$r8$classId) {
            case 0:
                return SearchViewModel.onSearchModeChanged$lambda$18$lambda$17(this.this$0, (RetryPolicy) obj);
            default:
                return SearchViewModel.onQueryInput$lambda$28(this.this$0, (String) obj);
        }
    }
}
