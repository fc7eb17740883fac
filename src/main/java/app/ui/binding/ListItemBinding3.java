/*
 * Concrete StatsBindingBase binding with no variables and no observed fields. Its dirty flag only
 * records whether a rebind is pending, and executeBindings clears that flag without writing to any
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.BindingComponent;

public final class ListItemBinding3 extends StatsBindingBase {

    /**
     * Maps eight view ids to binding slots 1 through 8.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(2131363206, 1);
        VIEW_INDEXES.put(2131364295, 2);
        VIEW_INDEXES.put(2131364227, 3);
        VIEW_INDEXES.put(2131364345, 4);
        VIEW_INDEXES.put(2131364314, 5);
        VIEW_INDEXES.put(2131363421, 6);
        VIEW_INDEXES.put(2131363429, 7);
        VIEW_INDEXES.put(2131363361, 8);
    }
    /**
     * Zero means nothing is pending; invalidateAll sets it to 1 and executeBindings puts it back
     * to 0.
     */
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the instance lock, the same lock invalidateAll and executeBindings write
            // under, so a flag set on another thread is seen here.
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
        // No observables are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id even though nothing is stored, so each setVariable
        // call reports success.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Does not call invalidateAll, so dirtyFlags starts at 0 and hasPendingBindings returns false
     * until invalidateAll is first called.
     */
    public ListItemBinding3(BindingComponent bindingComponent, View root, FrameLayout frameLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(bindingComponent, root, frameLayout, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3, textView4);
    }
}
