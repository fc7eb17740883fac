/*
 * Holds three views of dialog_add_bookmark and keeps only the minimal data binding bookkeeping: it
 * accepts no variables, and executing bindings just clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

/** The binding of dialog_add_bookmark: holds the views that the layout tags for it. */
public class DialogAddBookmarkBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public final RelativeLayout layoutAt0;
    public final View viewAt6;
    public final View viewAt10;

    /**
     * Unlike DialogDetectVideoBinding, it sets no root tag and no dirty bit, so nothing is pending
     * until invalidateAll sets bit 1.
     */
    public DialogAddBookmarkBinding(Object bindingComponent, View root, RelativeLayout layoutAt0, View viewAt6, View viewAt10) {
        super(bindingComponent, root, 0);
        this.layoutAt0 = layoutAt0;
        this.viewAt6 = viewAt6;
        this.viewAt10 = viewAt10;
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
            // There is nothing to draw; clearing the flag makes hasPendingBindings return false
            // again.
            dirtyFlags = 0L;
        }
    }
}
