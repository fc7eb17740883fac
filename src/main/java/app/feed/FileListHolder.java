/*
 * Holds two bindings for a detail view model: a BindingState driven by an ActionRunner and a
 * BindingState2 driven by a DispatchLambda, each built with the same view model and its own fixed
 * number.
 */
package app.feed;

import app.base.BannerData;
import app.base.BindingState;
import app.base.BindingState2;
import app.bookmark.DispatchLambda;
import app.util6.ActionRunner;

public final class FileListHolder extends BannerData {
    public final BindingState items;
    public final BindingState2 state;

    public FileListHolder(DetailViewModel detailViewModel) {
        ActionRunner delegate = new ActionRunner(detailViewModel, 29);
        items = new BindingState(0, delegate);
        DispatchLambda delegate2 = new DispatchLambda(detailViewModel, 25);
        state = new BindingState2(0, delegate2);
    }
}
