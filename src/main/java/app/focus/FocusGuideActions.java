/*
 * Bundles four BindingState entries for one ResultViewModel, each starting at 0 and carrying a
 * FocusGuideAction with modes 0 to 3. The first three step the model's mode to 1, 2 and 3, and the
 * fourth opens the guide screen.
 */
package app.focus;

import app.base.BannerData;
import app.base.BindingState;

public final class FocusGuideActions extends BannerData {
    public final BindingState option1;
    public final BindingState option2;
    public final BindingState option3;
    public final BindingState option4;

    public FocusGuideActions(ResultViewModel resultViewModel) {
        this.option1 = new BindingState(0, new FocusGuideAction(resultViewModel, 0));
        this.option2 = new BindingState(0, new FocusGuideAction(resultViewModel, 1));
        this.option3 = new BindingState(0, new FocusGuideAction(resultViewModel, 2));
        this.option4 = new BindingState(0, new FocusGuideAction(resultViewModel, 3));
    }
}
