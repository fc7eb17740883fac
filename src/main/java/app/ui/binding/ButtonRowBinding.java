/*
 * Tracks pending work for the button-row layout with one dirty flag and no bound variables or
 * observed fields. E sets the flag to 1 and then calls J, C reports whether it is nonzero, and w
 * clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class ButtonRowBinding extends ButtonRowBindingBase {
    /**
     * Starts at 0 because this constructor does not call E, so C returns false until E runs.
     */
    public long dirtyFlags;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public ButtonRowBinding(androidx.databinding.DataBindingComponent component, View root, LinearLayout firstRow, FrameLayout centerFrame, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, LinearLayout fifthRow) {
        super(component, root, firstRow, centerFrame, secondRow, thirdRow, fourthRow, fifthRow);
    }
    static {
        viewIdMap.put(2131363383, 1);
        viewIdMap.put(2131363451, 2);
        viewIdMap.put(2131363364, 3);
        viewIdMap.put(2131363404, 4);
        viewIdMap.put(2131363341, 5);
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        J();
    }

    @Override
    public final boolean H(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean O(int variableId, Object variable) {
        // Accepts every variable id and discards the value, so callers always see success.
        return true;
    }

    @Override
    public final void w() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
