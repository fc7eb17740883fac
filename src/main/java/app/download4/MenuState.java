/*
 * Holds three bindings that start at 0 and run actions on the tab item. The loading flag is
 * cleared by FetchCoroutine when its work ends.
 */
package app.download4;

import app.base.BindingState;
import app.download.PlaybackTime;
import app.translate.ActionLambda;

public final class MenuState extends PlaybackTime {
    public final BindingState toggleFlow;
    public final BindingState pageFlow;
    public final BindingState retryFlow;
    public boolean loading;

    /**
     * ToggleAction kind 0 flips the sibling flag. Kind 1 flips the expanded flag and refreshes the
     * parent's selection.
     */
    public MenuState(TabItem viewModel) {
        super(viewModel);
        ToggleAction toggleAction = new ToggleAction(viewModel, 0);
        this.toggleFlow = new BindingState(0, toggleAction);
        ActionLambda pageAction = new ActionLambda(21, viewModel, this);
        this.pageFlow = new BindingState(0, pageAction);
        ToggleAction expandAction = new ToggleAction(viewModel, 1);
        this.retryFlow = new BindingState(0, expandAction);
    }
}
