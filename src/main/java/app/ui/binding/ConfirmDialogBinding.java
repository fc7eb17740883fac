/*
 * Concrete ActionDialogBinding for dialog_common with no variables and no observables. The
 * constructor maps five slots, gives the buttons and text views to the base and clears the root
 * tag. An icon view is looked up on demand. The inflate methods return this subtype.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databind.BindingLayout;

public final class ConfirmDialogBinding extends ActionDialogBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks everything pending until the constructor's invalidateAll sets 1.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(2131364374, 1);
        sViewsWithIds.put(2131364229, 2);
        sViewsWithIds.put(2131362458, 3);
        sViewsWithIds.put(2131362463, 4);
    }

    public ConfirmDialogBinding(View view) {
        this(view, BindingLayout.mapBindings(view, 5, null, sViewsWithIds));
    }

    private ConfirmDialogBinding(View view, Object[] bindings) {
        // Slot 3 becomes btnCancel, 4 btnConfirm, 2 messageView and 1 titleView.
        super(null, view, (Button) bindings[3], (Button) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable is registered, so field changes are ignored.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        // There are no values to write; clearing the flags ends the pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /** The icon beside the message (hidden until a dialog sets one). */
    public final android.widget.ImageView getIconView() {
        // Searches the root on every call rather than keeping a field; returns null if the root
        // tree has no view with that ID.
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.iv_icon);
    }

    /** Inflates dialog_common and binds it. */
    public static ConfirmDialogBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfirmDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Uses the same dialog_common layout as ActionDialogBinding.inflate. DataBindingUtil
        // builds the binding registered for that layout, and the call site casts it to
        // ConfirmDialogBinding.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_common, parent, attachToParent);
    }
}
