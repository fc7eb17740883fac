/*
 * Feeds a MovieListViewModel's item binding and item list into a RecyclerView. O stores the model
 * and sets bit 1, H sets bit 0 when the observed list reports a change, and E sets bit 2. On any
 * set bit, w reads both values from the model again and passes them to
 * RecyclerBindingAdapter.bindItems.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.movies.MovieListViewModel;
import focus.RecyclerBindingAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class RecyclerTitleBarBinding extends ListBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131364056, 2);
    }

    public RecyclerTitleBarBinding(View view) {
        this(view, G0.u_2.G(view, 3, null, sViewsWithIds));
    }

    // The bound views have to be looked up before the superclass constructor can receive them.
    private RecyclerTitleBarBinding(View view, Object[] objectArray) {
        // Slot 1 of the array is the RecyclerView. Slot 0 is the root ConstraintLayout, whose tag
        // is cleared next.
        super(null, view, (RecyclerView) objectArray[1]);
        ((ConstraintLayout) objectArray[0]).setTag(null);
        this.recyclerView.setTag(null);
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
        long l;
        ItemBinding adapt;
        app.widget.DiffList items = null;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MovieListViewModel viewModel = this.adapter;
        // Every bit takes the same path, so even a list-only change (l = 1) reads the item binding
        // again. A null model passes null for both values.
        if ((l & 7L) != 0) {
            if (viewModel != null) {
                adapt = viewModel.getItemAdapter();
                items = viewModel.getItemState();
            } else {
                adapt = null;
            }
            // R(0, items) runs on each pass that has any bit set, even when items is null.
            R(0, items);
        } else {
            adapt = null;
            items = null;
        }
        if ((l & 7L) != 0) {
            // Only the item binding and the list are given. The remaining eight arguments are
            // null.
            RecyclerBindingAdapter.bindItems(this.recyclerView, adapt, items, null, null, null, null, null, null, null,
                    null);
        }
    }

    @Override
    public final void E() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        J();
    }

    @Override
    public final boolean H(int n, int n2, Object object) {
        boolean bl = false;
        if (n != 0) {
            return false;
        }
        // Field 0 with reason 0 sets bit 0 and returns true. Anything else returns false.
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                bl = true;
            }
        }
        return bl;
    }

    @Override
    public final boolean O(int n, Object object) {
        boolean bl = true;
        if (1 == n) {
            this.adapter = (MovieListViewModel) object;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            q();
            J();
        } else {
            bl = false;
        }
        return bl;
    }
}
