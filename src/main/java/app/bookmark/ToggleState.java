/*
 * Holds two bindable actions for an entity view model: ToggleActions kind 0 flips visibility, and
 * kind 1 launches the bookmark contract from the entity's folder.
 */
package app.bookmark;

import app.base.BannerData;
import app.base.BindingState;

public final class ToggleState extends BannerData {
    public final BindingState toggleAction;
    public final BindingState refreshAction;

    public ToggleState(EntityViewModel entityViewModel) {
        this.toggleAction = new BindingState(0, new ToggleActions(entityViewModel, 0));
        this.refreshAction = new BindingState(0, new ToggleActions(entityViewModel, 1));
    }
}
