/*
 * Binds one ConfirmViewModel per row. setVariable keeps it under id 1 and invalidates, and
 * executeBindings puts its entity's title into short_user_item_title and passes its getOpenVideo
 * value to ViewBindingAdapter.bindState on the root.
 */
package app.ui.binding;

import android.view.View;

/** The binding of item_short_user: one of a user's videos (variable 1, a ConfirmViewModel), shown by its title; a tap opens it. */
public class ItemShortUserBinding extends databinding.ViewBinding {

    public long dirtyFlags;

    /** The video this row shows. */
    public app.page.load.ConfirmViewModel mViewModel;

    public ItemShortUserBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        // A non-null value of another type throws ClassCastException; any other id is refused and
        // the model is left as it was.
        mViewModel = (app.page.load.ConfirmViewModel) value;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // There is no early return on a null model: the title is set to null and bindState gets
        // null, so a row reused without a model loses its old title.
        app.page.load.ConfirmViewModel item = mViewModel;
        ((android.widget.TextView) getRoot().findViewById(com.tools.web.hi.browser.R.id.short_user_item_title))
                .setText(item != null ? item.getEntity().getTitle() : null);
        focus.ViewBindingAdapter.bindState(getRoot(), null, item != null ? item.getOpenVideo() : null);
    }
}
