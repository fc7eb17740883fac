/*
 * Holds activity_fragment's root RelativeLayout and a FrameLayout, both passed in by the caller,
 * with no variables to bind; a rebind only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/** The binding of activity_fragment: holds the views that the layout tags for it. */
public class ActivityFragmentBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public final FrameLayout layoutAt1;
    public final RelativeLayout layoutAt0;

    /**
     * Neither tags the root nor calls invalidateAll, so hasPendingBindings stays false until
     * invalidateAll runs.
     */
    public ActivityFragmentBinding(Object bindingComponent, View root, FrameLayout layoutAt1, RelativeLayout layoutAt0) {
        super(bindingComponent, root, 0);
        this.layoutAt1 = layoutAt1;
        this.layoutAt0 = layoutAt0;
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
        // Every variable id is refused with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
