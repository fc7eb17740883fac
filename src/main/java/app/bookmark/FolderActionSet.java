/*
 * Builds six bindable actions for the bookmark screen, each wrapping a FolderActions callback tied
 * to the same view model; the kind number chosen here selects which branch of FolderActions.invoke
 * runs.
 */
package app.bookmark;

import app.base.BannerData;
import app.base.BindingState;

public final class FolderActionSet extends BannerData {
    public final BindingState clearAction;
    public final BindingState submitAction;
    public final BindingState hideAction;
    public final BindingState createFolderAction;
    public final BindingState moveAction;
    public final BindingState deleteAction;

    public FolderActionSet(BookmarkViewModel bookmarkViewModel) {
        this.clearAction = new BindingState(0, new FolderActions(bookmarkViewModel, 1));
        this.submitAction = new BindingState(0, new FolderActions(bookmarkViewModel, 2));
        this.hideAction = new BindingState(0, new FolderActions(bookmarkViewModel, 3));
        this.createFolderAction = new BindingState(0, new FolderActions(bookmarkViewModel, 4));
        this.moveAction = new BindingState(0, new FolderActions(bookmarkViewModel, 5));
        // Kind 6 has no case of its own and reaches the default branch, which asks to confirm
        // deleting the selection.
        this.deleteAction = new BindingState(0, new FolderActions(bookmarkViewModel, 6));
    }
}
