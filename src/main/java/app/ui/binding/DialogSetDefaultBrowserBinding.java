/*
 * Holds the four views of the dialog_set_default_browser layout (two AppCompatTextViews, the
 * ConstraintLayout and a plain view) without binding anything into them. The constructor only
 * stores the views, and executeBindings only clears dirtyFlags, so the views keep whatever the
 * layout or callers set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The binding of dialog_set_default_browser: holds the views that the layout tags for it. */
public class DialogSetDefaultBrowserBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public final AppCompatTextView textAt16;
    public final ConstraintLayout layoutAt0;
    public final AppCompatTextView textAt17;
    public final View viewAt1;

    /**
     * invalidateAll is not called here, so dirtyFlags starts at 0. hasPendingBindings stays false
     * until something invalidates the binding, after which executeBindings is the only place the
     * flag returns to 0.
     */
    public DialogSetDefaultBrowserBinding(Object bindingComponent, View root, AppCompatTextView textAt16, ConstraintLayout layoutAt0, AppCompatTextView textAt17, View viewAt1) {
        super(bindingComponent, root, 0);
        this.textAt16 = textAt16;
        this.layoutAt0 = layoutAt0;
        this.textAt17 = textAt17;
        this.viewAt1 = viewAt1;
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
