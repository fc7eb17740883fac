/*
 * Holds the thirteen views of the dialog_tools layout: an image, four LinearLayouts, four
 * RelativeLayouts, two SwitchCompats and two TextViews. Nothing is bound into them. setVariable
 * refuses every id and executeBindings only clears dirtyFlags, so switch states and texts come
 * from the layout or from callers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

/** The binding of dialog_tools: holds the views that the layout tags for it. */
public class DialogToolsBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public final AppCompatImageView imageAt5;
    public final LinearLayout layoutAt4;
    public final LinearLayout layoutAt1;
    public final LinearLayout layoutAt2;
    public final LinearLayout layoutAt3;
    public final RelativeLayout layoutAt7;
    public final RelativeLayout layoutAt9;
    public final SwitchCompat switchAt8;
    public final SwitchCompat switchAt10;
    public final TextView textAt6;
    public final TextView textAt13;
    public final RelativeLayout layoutAt11;
    public final RelativeLayout layoutAt12;

    /**
     * The views arrive already found and are stored as given. dirtyFlags is not set here, so a new
     * binding reports no pending bindings until invalidateAll.
     */
    public DialogToolsBinding(Object bindingComponent, View root, AppCompatImageView imageAt5, LinearLayout layoutAt4, LinearLayout layoutAt1, LinearLayout layoutAt2, LinearLayout layoutAt3, RelativeLayout layoutAt7, RelativeLayout layoutAt9, SwitchCompat switchAt8, SwitchCompat switchAt10, TextView textAt6, TextView textAt13, RelativeLayout layoutAt11, RelativeLayout layoutAt12) {
        super(bindingComponent, root, 0);
        this.imageAt5 = imageAt5;
        this.layoutAt4 = layoutAt4;
        this.layoutAt1 = layoutAt1;
        this.layoutAt2 = layoutAt2;
        this.layoutAt3 = layoutAt3;
        this.layoutAt7 = layoutAt7;
        this.layoutAt9 = layoutAt9;
        this.switchAt8 = switchAt8;
        this.switchAt10 = switchAt10;
        this.textAt6 = textAt6;
        this.textAt13 = textAt13;
        this.layoutAt11 = layoutAt11;
        this.layoutAt12 = layoutAt12;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The flag is set under the lock, but requestRebind is called after the lock is released, so
     * the monitor is not held across that call.
     */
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

    /**
     * This method and hasPendingBindings share the monitor, so a check racing with a pass sees the
     * flag either before or after it is cleared.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
