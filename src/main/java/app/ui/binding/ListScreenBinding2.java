/*
 * Binds a list screen layout that has no variables. It looks up its views once, hands them to
 * ListScreenBinding and never pushes any data. w only clears the dirty mask, and O reports every
 * variable id as accepted without storing anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListScreenBinding2 extends ListScreenBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131363445, 1);
        sViewsWithIds.put(2131363443, 2);
        sViewsWithIds.put(2131363196, 3);
        sViewsWithIds.put(2131364319, 4);
        sViewsWithIds.put(2131364254, 5);
        sViewsWithIds.put(2131364356, 6);
        sViewsWithIds.put(2131363275, 7);
        sViewsWithIds.put(2131363988, 8);
        sViewsWithIds.put(2131363906, 9);
        sViewsWithIds.put(2131363368, 10);
        sViewsWithIds.put(2131363187, 11);
        sViewsWithIds.put(2131364245, 12);
    }

    public ListScreenBinding2(View view) {
        this(view, G0.u_2.G(view, 13, null, sViewsWithIds));
    }

    // The bound views have to be looked up before the superclass constructor can receive them.
    private ListScreenBinding2(View view, Object[] objectArray) {
        // Slot 0 is cast to RelativeLayout and passed first. The other casts take slots 3 to 10,
        // and the superclass receives them by position.
        super(null, view, (RelativeLayout) objectArray[0], (AppCompatImageView) objectArray[3],
                (AppCompatImageView) objectArray[7], (LinearLayout) objectArray[10],
                (RecyclerView) objectArray[9], (SwipeRefreshLayout) objectArray[8], (TextView) objectArray[5],
                (TextView) objectArray[4], (TextView) objectArray[6]);
        this.headerLayout.setTag(null);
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
            // Nothing is bound, so w only clears the pending bits.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void E() {
        synchronized (this) {
            // Assigning 1 marks a pass as pending, which is all that C checks.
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
        // This returns true for every id and keeps nothing, whereas the bindings that store a
        // model accept only id 1.
        return true;
    }
}
