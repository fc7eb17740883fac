/*
 * Holds the seven views of the dialog_dplk layout (a submit button, the ConstraintLayout, two
 * images, two texts and one plain view) and binds nothing into them. inflate builds an instance
 * through DataBindingUtil, and the constructor only stores the views it is handed. dirtyFlags is 1
 * while a rebind is pending and 0 after executeBindings, and it is read and written under this
 * instance's lock.
 */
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

    public final Button btnSubmit;
    public final ConstraintLayout clDplk;
    public final AppCompatImageView imageTwo;
    public final AppCompatImageView imageOne;
    public final TextView textTwo;
    public final TextView textOne;
    public final View viewAt1;

    /**
     * Unlike the root-only bindings, this constructor does not call invalidateAll, so dirtyFlags
     * starts at 0 and hasPendingBindings is false until invalidateAll runs.
     */
    public DialogDplkBinding(Object bindingComponent, View root, Button btnSubmit, ConstraintLayout clDplk, AppCompatImageView imageTwo, AppCompatImageView imageOne, TextView textTwo, TextView textOne, View viewAt1) {
        super(bindingComponent, root, 0);
        this.btnSubmit = btnSubmit;
        this.clDplk = clDplk;
        this.imageTwo = imageTwo;
        this.imageOne = imageOne;
        this.textTwo = textTwo;
        this.textOne = textOne;
        this.viewAt1 = viewAt1;
    }

    public static DialogDplkBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_dplk, parent, attachToParent);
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
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
