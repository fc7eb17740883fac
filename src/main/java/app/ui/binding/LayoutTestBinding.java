/*
 * Holds no views of layout_test and binds no variable. The caller supplies the local field count
 * given to the base constructor, and a rebind only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

/** The binding of layout_test: holds the views that the layout tags for it. */
public class LayoutTestBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    /**
     * Unlike the root-only constructors, this one leaves dirtyFlags at 0 and requests no rebind,
     * so hasPendingBindings is false until invalidateAll is called.
     */
    public LayoutTestBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
