/*
 * Binds a text card layout that has no variables or observed values. The constructor clears the
 * root's tag and E sets the flag to 1, and w only resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import G0.u_2;

public final class TextCardBinding extends ViewBaseBinding {
    public long dirtyFlags;

    /**
     * Maps one view id to index 1, and index 0 is read as the root LinearLayout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(2131364310, 1);
    }

    public TextCardBinding(View view) {
        this(view, u_2.G(view, 2, null, viewIndexes));
    }

    private TextCardBinding(View view, Object[] g) {
        super(view, 0, null);
        this.dirtyFlags = -1;
        TextView textView = (TextView) g[1];
        ((LinearLayout) g[0]).setTag(null);
        N(view);
        E();
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
		return true;
    }

    @Override
    public final void E() {
    	synchronized (this) {
    		dirtyFlags = 1L;
    	}
        J();
    }

    /**
     * Always returns false, so no change report marks this binding dirty.
     */
    @Override
    public final boolean H(int field, int fieldId, Object value) {
        return false;
    }

    @Override
    public final boolean O(int field, Object value) {
        return true;
    }

    @Override
    public final void w() {
        synchronized (this) {
            dirtyFlags = 0L;

        }
    }
}
