/*
 * Holds the five views of the dialog_update layout (four TextViews and one plain view) and binds
 * no data into them. dirtyFlags, guarded by this instance's lock, is 1 after invalidateAll and 0
 * after executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/** The binding of dialog_update: holds the views that the layout tags for it. */
public class DialogUpdateBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public final View viewAt5;
    public final TextView textAt2;
    public final TextView textAt4;
    public final TextView textAt3;
    public final TextView textAt1;

    /**
     * The constructor does not call invalidateAll, so a fresh binding starts with dirtyFlags at 0.
     */
    public DialogUpdateBinding(Object bindingComponent, View root, View viewAt5, TextView textAt2, TextView textAt4, TextView textAt3, TextView textAt1) {
        super(bindingComponent, root, 0);
        this.viewAt5 = viewAt5;
        this.textAt2 = textAt2;
        this.textAt4 = textAt4;
        this.textAt3 = textAt3;
        this.textAt1 = textAt1;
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

    /**
     * Every variable id is refused, so the layout takes no values through this binding.
     */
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
