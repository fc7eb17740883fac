/*
 * Pairs two BindingState entries, both starting at 0, with FocusGuideOption callbacks on one
 * FocusCountViewModel. The first sets its count state to 1, and the second sets it to 2.
 */
package app.focus;

import app.base.BannerData;
import app.base.BindingState;

public final class FocusGuideBindings extends BannerData {
    public final BindingState option1;
    public final BindingState option2;

    public FocusGuideBindings(FocusCountViewModel focusCountViewModel) {
        this.option1 = new BindingState(0, new FocusGuideOption(focusCountViewModel, 0));
        this.option2 = new BindingState(0, new FocusGuideOption(focusCountViewModel, 1));
    }
}
