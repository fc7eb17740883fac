/*
 * Holds the eight views of the dialog_video_report layout: two TextViews, four LinearLayouts, an
 * EditText and one plain view. No data flows through the binding, because executeBindings only
 * clears dirtyFlags and never touches the EditText or any other view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The binding of dialog_video_report: holds the views that the layout tags for it. */
public class DialogVideoReportBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public final TextView textAt7;
    public final TextView textAt6;
    public final LinearLayout layoutAt0;
    public final EditText inputAt5;
    public final LinearLayout layoutAt4;
    public final LinearLayout layoutAt3;
    public final LinearLayout layoutAt2;
    public final View viewAt1;

    /**
     * Views are stored exactly as passed. With no invalidateAll call, dirtyFlags starts at 0 and
     * hasPendingBindings returns false until the binding is invalidated.
     */
    public DialogVideoReportBinding(Object bindingComponent, View root, TextView textAt7, TextView textAt6, LinearLayout layoutAt0, EditText inputAt5, LinearLayout layoutAt4, LinearLayout layoutAt3, LinearLayout layoutAt2, View viewAt1) {
        super(bindingComponent, root, 0);
        this.textAt7 = textAt7;
        this.textAt6 = textAt6;
        this.layoutAt0 = layoutAt0;
        this.inputAt5 = inputAt5;
        this.layoutAt4 = layoutAt4;
        this.layoutAt3 = layoutAt3;
        this.layoutAt2 = layoutAt2;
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

    /**
     * No variable id is recognised, so each call returns false and stores nothing.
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
