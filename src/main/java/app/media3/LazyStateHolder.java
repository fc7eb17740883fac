/*
 * Groups a BindingState wrapping an ActionRunner and a BindingState2 wrapping a DispatchLambda,
 * both built once over the same ItemViewModel when the holder is constructed.
 */
package app.media3;

import app.util6.ActionRunner;
import app.base.BannerData;
import app.base.BindingState;
import app.base.BindingState2;
import app.bookmark.DispatchLambda;

public final class LazyStateHolder extends BannerData {
    public final BindingState lazyValue;
    public final BindingState2 stateValue;

    public LazyStateHolder(ItemViewModel model) {
        this.lazyValue = new BindingState(0,
            new ActionRunner(model, 20));
        this.stateValue = new BindingState2(0,
            new DispatchLambda(model, 9));
    }
}
