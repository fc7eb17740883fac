/*
 * Passes activity_news_mid's views, found by id under the root, to BaseMainBinding: the scroll-up
 * button, banner slot and line, back, home and more title icons, the recycler view and its refresh
 * layout. The constructor then tags the root and marks a rebind pending; there are no variables,
 * so a rebind only clears the flag.
 */
package app.ui.binding;

import android.view.View;
import com.tools.web.hi.browser.R;

/** The binding of activity_news_mid: holds the views that the layout tags for it. */
public class ActivityNewsMidBinding extends BaseMainBinding {

    public long dirtyFlags;

    public ActivityNewsMidBinding(View root) {
        super(null, root, root.findViewById(R.id.fabUp), root.findViewById(R.id.flBanner),
            root.findViewById(R.id.ivTitleBack), root.findViewById(R.id.ivTitleHome), root.findViewById(R.id.ivTitleMore),
            root.findViewById(R.id.recyclerView), root.findViewById(R.id.refreshLayout), root.findViewById(R.id.vBannerLine));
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
        // No variables: every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
