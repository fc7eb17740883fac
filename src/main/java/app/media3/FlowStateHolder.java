/*
 * Pairs two state objects built over one EntityViewModel: a BindingState wrapping an ActionRunner
 * and an ErrorMappingFunction wrapping a DispatchLambda, each created once in the constructor.
 */
package app.media3;

import app.util6.ActionRunner;
import app.base.BannerData;
import app.base.BindingState;
import app.base.ErrorMappingFunction;
import app.bookmark.DispatchLambda;

public final class FlowStateHolder extends BannerData {
    public final BindingState lazyValue;
    public final ErrorMappingFunction stateValue;

    public FlowStateHolder(EntityViewModel model) {
        this.lazyValue = new BindingState(0,
            new ActionRunner(model, 21));
        this.stateValue = new ErrorMappingFunction(
            new DispatchLambda(model, 10), 0);
    }
}
