/*
 * Holds the four views of the dialog_guide_notify layout: a later text, the LinearLayout, a
 * confirm text and one plain view. inflate builds the binding through DataBindingUtil. Nothing is
 * bound into the views, and the dirty flag only records whether invalidateAll has run since the
 * last executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The binding of dialog_guide_notify: holds the views that the layout tags for it. */
public class DialogGuideNotifyBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public final TextView tvLater;
    public final LinearLayout layoutAt0;
    public final TextView btnConfirm;
    public final View viewAt1;

    public DialogGuideNotifyBinding(Object bindingComponent, View root, TextView tvLater, LinearLayout layoutAt0, TextView btnConfirm, View viewAt1) {
        super(bindingComponent, root, 0);
        this.tvLater = tvLater;
        this.layoutAt0 = layoutAt0;
        this.btnConfirm = btnConfirm;
        this.viewAt1 = viewAt1;
    }

    /**
     * The layout is inflated with no parent and is not attached, so the returned root has no
     * parent until the caller adds it to a window or container.
     */
    public static DialogGuideNotifyBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_guide_notify, null, false);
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
