/*
 * Binds an action-row layout whose views are passed to ActionRowBinding by array slot, with
 * viewIndexMap supplying the slot numbers to u_2.G. No variables are bound, so E only seeds
 * dirtyFlags and w only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import G0.u_2;

public final class DialogActionBinding extends ActionRowBinding {
    /**
     * Each entry pairs a view id with a slot the constructor casts: slots 1 and 2 become TextViews
     * and slot 3 the Button. Slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    public DialogActionBinding(View root) {
        this(root, u_2.G(root, 4, null, viewIndexMap));
    }

    private DialogActionBinding(View root, Object[] object) {
        super(null, root, (Button) object[3], (TextView) object[2], (TextView) object[1]);
        ((ConstraintLayout) object[0]).setTag(null);
        N(root);
        E();
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void E() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        J();
    }

    @Override
    public final boolean H(int index, int value1, Object object) {
        return false;
    }

    /**
     * Returns true for every variable id and stores nothing.
     */
    @Override
    public final boolean O(int value, Object object) {
        return true;
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        viewIndexMap.put(2131364374, 1);
        viewIndexMap.put(2131364229, 2);
        viewIndexMap.put(2131362463, 3);
    }
}
