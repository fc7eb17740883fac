/*
 * Binds a layout that has no variables. The constructor looks up five slots, clears the root
 * LinearLayout's tag and calls E, and afterwards w only clears the dirty mask.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class ShapeImageBinding2 extends ViewBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Four view ids are paired with slots 1 to 4. This class uses only slot 0, the root.
        sViewsWithIds.put(2131363206, 1);
        sViewsWithIds.put(2131364374, 2);
        sViewsWithIds.put(2131364229, 3);
        sViewsWithIds.put(2131362478, 4);
    }

    public ShapeImageBinding2(View view) {
        super(view, 0, null);
        Object[] objectArray = G(view, 5, null, sViewsWithIds);
        ((LinearLayout) objectArray[0]).setTag(null);
        N(view);
        E();
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void E() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        J();
    }

    @Override
    public final boolean H(int n, int n2, Object object) {
        return false;
    }

    @Override
    public final boolean O(int n, Object object) {
        // Every variable id is reported as accepted, and nothing is stored.
        return true;
    }
}
