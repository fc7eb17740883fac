/*
 * Wraps one ActionRunner, built from a MeMenuItem with the fixed code 26, in a BindingState whose
 * initial value is 0.
 */
package app.home.background;

import app.base.BannerData;
import app.base.BindingState;

import app.util6.ActionRunner;

/**
 * 功能描述：控制器操作集合
 *
 */
public final class ControllerActions extends BannerData {

    public ControllerActions(MeMenuItem meMenuItem) {
        this.action0 = new BindingState(0, new ActionRunner(meMenuItem, 26));
    }

    public final BindingState action0;
}
