package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The binding of dialog_dplk: holds the views that the layout tags for it. */
public class DialogDplkBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    public final Button buttonAt6;
    public final ConstraintLayout layoutAt0;
    public final AppCompatImageView imageAt4;
    public final AppCompatImageView imageAt2;
    public final TextView textAt5;
    public final TextView textAt3;
    public final View viewAt1;

    public DialogDplkBinding(Object bindingComponent, View root, Button buttonAt6, ConstraintLayout layoutAt0, AppCompatImageView imageAt4, AppCompatImageView imageAt2, TextView textAt5, TextView textAt3, View viewAt1) {
        super(bindingComponent, root, 0);
        this.buttonAt6 = buttonAt6;
        this.layoutAt0 = layoutAt0;
        this.imageAt4 = imageAt4;
        this.imageAt2 = imageAt2;
        this.textAt5 = textAt5;
        this.textAt3 = textAt3;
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
