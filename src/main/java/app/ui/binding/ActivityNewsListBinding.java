/*
 * Passes activity_news_list's close icon, list and pager, each found by id under the root, to
 * PagerListBinding, then tags the root and marks a rebind pending. With no variables, a rebind
 * only clears the dirty flag.
 */
package app.ui.binding;

import android.view.View;

/** The binding of activity_news_list: holds the views that the layout tags for it. */
public class ActivityNewsListBinding extends PagerListBinding {

    public long dirtyFlags;

    public ActivityNewsListBinding(View root) {
        super(null, root, root.findViewById(com.tools.web.hi.browser.R.id.ivClose),
            root.findViewById(com.tools.web.hi.browser.R.id.list), root.findViewById(com.tools.web.hi.browser.R.id.pager));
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
        // Any variable id is refused with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
