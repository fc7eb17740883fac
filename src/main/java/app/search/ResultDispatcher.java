/*
 * One-argument callback that routes a value to one of four static BingSearchViewModel handlers,
 * chosen by kind, and passes the owner along.
 */
package app.search;

import kotlin.jvm.functions.Function1;

public final class ResultDispatcher implements Function1 {
    public final int kind;
    public final BingSearchViewModel owner;

    public ResultDispatcher(BingSearchViewModel bingSearchViewModel, int i) {
        this.kind = i;
        this.owner = bingSearchViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each cast must match what the caller sends for that kind, or a ClassCastException is
        // thrown.
        switch (this.kind) {
            case 0:
                return BingSearchViewModel.onQueryChanged(this.owner, (String) obj);
            case 1:
                return BingSearchViewModel.onLoadingChanged(this.owner, (Boolean) obj);
            case 2:
                return BingSearchViewModel.onResultCountChanged(this.owner, (Integer) obj);
            // Any kind other than 0, 1 or 2, negatives included, lands here.
            default:
                return BingSearchViewModel.onStatusTextChanged(this.owner, (String) obj);
        }
    }
}
