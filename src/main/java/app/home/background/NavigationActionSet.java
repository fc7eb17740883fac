/*
 * Holds two bindable actions for one FeedbackViewModel: action0 wraps WebNavigationAction with id
 * 0 and action1 with id 1, each in a BindingState starting at 0.
 */
package app.home.background;

import app.base.BannerData;
import app.base.BindingState;

/**
 * 功能描述：导航操作集合
 *
 */
public final class NavigationActionSet extends BannerData {
    public final BindingState action0;
    public final BindingState action1;

    public NavigationActionSet(FeedbackViewModel feedbackViewModel) {
        this.action0 = new BindingState(0, new WebNavigationAction(feedbackViewModel, 0));
        this.action1 = new BindingState(0, new WebNavigationAction(feedbackViewModel, 1));
    }

}
