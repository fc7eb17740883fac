package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The binding of dialog_guide_notify: holds the views that the layout tags for it. */
public class DialogGuideNotifyBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public final TextView textAt5;
    public final LinearLayout layoutAt0;
    public final TextView textAt6;
    public final View viewAt1;

    public DialogGuideNotifyBinding(Object bindingComponent, View root, TextView textAt5, LinearLayout layoutAt0, TextView textAt6, View viewAt1) {
        super(bindingComponent, root, 0);
        this.textAt5 = textAt5;
        this.layoutAt0 = layoutAt0;
        this.textAt6 = textAt6;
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
