/*
 * Holds two bindable actions for one HomeViewModel. Each is a BindingState starting at 0 around a
 * ClearDataAction with id 0 or 1.
 */
package app.home.background;

import app.base.BannerData;
import app.base.BindingState;

public final class ViewModelActions extends BannerData {
    public final BindingState action0;
    public final BindingState action1;
    public ViewModelActions(HomeViewModel homeViewModel) {
        this.action0 = new BindingState(0, new ClearDataAction(homeViewModel, 0));
        this.action1 = new BindingState(0, new ClearDataAction(homeViewModel, 1));
    }
}
