/*
 * Pairs two BindingState entries, both starting at 0, with FocusOptionAction callbacks that set
 * one FocusTipViewModel's mode to 1 and 2.
 */
package app.focus;

import app.base.BannerData;
import app.base.BindingState;

public final class FocusOptionActions extends BannerData {
    public final BindingState option1;
    public final BindingState option2;

    public FocusOptionActions(FocusTipViewModel focusTipViewModel) {
        this.option1 = new BindingState(0, new FocusOptionAction(focusTipViewModel, 0));
        this.option2 = new BindingState(0, new FocusOptionAction(focusTipViewModel, 1));
    }
}
