/*
 * Concrete TitleBindingBase binding with no variables, so its flag only tracks whether a rebind is
 * pending. The constructor maps four slots, hands slot 3 to the base as titleView and slot 2 as
 * subtitleView, and clears the root layout's tag. It then calls invalidateAll, so one empty bind
 * is pending from the start.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.LayoutBinding;

public final class TitleBinding extends TitleBindingBase {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(2131364374, 1);
        VIEW_INDEXES.put(2131364229, 2);
        VIEW_INDEXES.put(2131362478, 3);
    }
    /**
     * -1 has every bit set; the constructor's invalidateAll replaces it with 1 before the object
     * is used.
     */
    public long dirtyFlags = -1L;

    public TitleBinding(View root) {
        // Four slots: slot 0 is the constraint-layout root, and slots 1 to 3 come from the three
        // ids in VIEW_INDEXES.
        this(root, LayoutBinding.mapBindings(root, 4, null, VIEW_INDEXES));
    }

    private TitleBinding(View root, Object[] bindings) {
        // Slot 3 becomes titleView, which getBtnOk returns, and slot 2 becomes subtitleView.
        super(null, root, (TextView) bindings[3], (TextView) bindings[2]);
        TextView labelView = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1, so hasPendingBindings is true until the first executeBindings
        // sets it to 0.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
