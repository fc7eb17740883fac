/*
 * Binds a layout whose root is a RelativeLayout and hands the TextView in slot 3 to the
 * superclass. It has no variables and no observed values, so its dirty flag only records whether a
 * pass is still pending. The constructor ends by calling E, which marks the binding dirty, and w
 * clears the flag without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AnimatedTextBinding extends SimpleTextBinding {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();


    /**
     * Starts at -1 so that every bit is set until E or w overwrites it.
     */
    public long mDirtyFlags = -1L;

    static {

        VIEWS_WITH_IDS.put(2131363472, 1);
        VIEWS_WITH_IDS.put(2131364282, 2);
        VIEWS_WITH_IDS.put(2131362458, 3);


    }


    public AnimatedTextBinding(View rootView) {
        // The array from G must hold at least 4 entries, because the private constructor reads
        // indices 0 and 3.
        this(rootView, G(rootView, 4, null, VIEWS_WITH_IDS));
    }


    private AnimatedTextBinding(final View rootView, final Object[] objects) {
        super(null, rootView, (TextView) objects[3]);
        ((RelativeLayout) objects[0]).setTag(null);
        N(rootView);
        E();
    }


    @Override
    public final boolean C() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void E() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        J();
    }

    @Override
    public final boolean H(int number, int val, Object record) {
        return false;

    }

    @Override
    public final boolean O(int number, Object sVal) {
        return true;
    }


    @Override
    public final void w() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }
}
