/*
 * Holds the views of dialog_camera_trans as final fields set once in the constructor, and tracks
 * pending work with one dirty flag: invalidateAll raises it and asks for a rebind, executeBindings
 * lowers it, and hasPendingBindings reports it. No variable can be set, so a rebind only clears
 * the flag and changes no view.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

/** The binding of dialog_camera_trans: holds the views that the layout tags for it. */
public class DialogCameraTransBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    /**
     * Nonzero while a rebind is owed; only 0 and 1 are ever stored here, each time under the
     * binding's own lock.
     */
    public long dirtyFlags;

    public final FrameLayout layoutAt9;
    public final AppCompatImageView imageAt3;
    public final AppCompatImageView imageAt6;
    public final LinearLayout layoutAt0;
    public final TextView textAt11;
    public final TextView textAt1;
    public final TextView textAt2;
    public final TextView textAt12;
    public final TextView textAt4;
    public final TextView textAt5;
    public final View viewAt8;
    public final View viewAt10;
    public final View viewAt7;

    /**
     * Only stores the views it is given: it neither tags the root nor calls invalidateAll, so
     * dirtyFlags starts at 0 and hasPendingBindings stays false until invalidateAll runs.
     */
    public DialogCameraTransBinding(Object bindingComponent, View root, FrameLayout layoutAt9, AppCompatImageView imageAt3, AppCompatImageView imageAt6, LinearLayout layoutAt0, TextView textAt11, TextView textAt1, TextView textAt2, TextView textAt12, TextView textAt4, TextView textAt5, View viewAt8, View viewAt10, View viewAt7) {
        super(bindingComponent, root, 0);
        this.layoutAt9 = layoutAt9;
        this.imageAt3 = imageAt3;
        this.imageAt6 = imageAt6;
        this.layoutAt0 = layoutAt0;
        this.textAt11 = textAt11;
        this.textAt1 = textAt1;
        this.textAt2 = textAt2;
        this.textAt12 = textAt12;
        this.textAt4 = textAt4;
        this.textAt5 = textAt5;
        this.viewAt8 = viewAt8;
        this.viewAt10 = viewAt10;
        this.viewAt7 = viewAt7;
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
        // Returns false for every id, so no variable of any kind is accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
