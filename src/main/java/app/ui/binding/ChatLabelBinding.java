/*
 * Binding with no variables and no observables. The constructor maps three slots, passes the two
 * text views to ButtonPairBindingBase and clears the root tag. A binding pass only clears the
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import databind.BindingLayout;

public final class ChatLabelBinding extends ButtonPairBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks everything pending until invalidateAll sets the single bit 1.
     */
    public long mDirtyFlags = -1;

    public final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(2131364370, 1);
        sViewsWithIds.put(2131364282, 2);
    }

    public ChatLabelBinding(View view) {
        this(view, BindingLayout.mapBindings(view, 3, null, sViewsWithIds));
    }

    private ChatLabelBinding(View view, Object[] bindings) {
        super(null, view, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // No observable is ever registered, so there is no field change to handle.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Accepts any id and value and returns true without storing anything.
        return true;
    }

    @Override
    public final void executeBindings() {
        // There are no values to write; clearing the flags is all that makes hasPendingBindings
        // return false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
