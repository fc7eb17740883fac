/*
 * Exposes a single bindable menu action that runs ActionRunner with kind 3 against the given
 * folder view model.
 */
package app.bookmark;

import app.base.BannerData;
import app.base.BindingState;
import app.util6.ActionRunner;

public final class MenuState extends BannerData {
    public final BindingState menuAction;

    public MenuState(FolderViewModel folderViewModel) {
        this.menuAction = new BindingState(0, new ActionRunner(folderViewModel, 3));
    }
}
