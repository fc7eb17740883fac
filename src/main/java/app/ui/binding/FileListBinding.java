/*
 * Binds a MovieListViewModel to a list screen made of a RecyclerView, a swipe-to-refresh layout, a
 * container shown only when the list is empty, and a status row. Each observable the view model
 * exposes (the item DiffList and the empty-visible, list-visible and status values) has its own
 * bit in dirtyFlags, which H sets. O sets 0x10 for a new view model and E sets 0x20 to force
 * everything. w snapshots and clears the flags under the lock, then uses bit masks to re-read only
 * the values that depend on the changed bits and pushes them to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tools.web.hi.browser.R;

import app.base.Action;
import app.movies.MovieListViewModel;
import app.widget.DiffList;
import app.widget.ObservableValue;
import focus.RecyclerBindingAdapter;
import focus.ViewBindingAdapter;
import app.launcher.ActivityLauncher;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class FileListBinding extends RefreshableListBinding {

    /**
     * Maps layout view ids to slots in the bindings array that the constructor reads. Slots 4 to 9
     * hold the status row views, and slots 0 to 3 hold the views the constructor casts directly.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_layout, 4);
        sViewsWithIds.put(R.id.status_primary_label, 5);
        sViewsWithIds.put(R.id.status_progress, 6);
        sViewsWithIds.put(R.id.status_action_text, 7);
        sViewsWithIds.put(R.id.status_secondary_icon, 8);
        sViewsWithIds.put(R.id.status_icon, 9);
    }

    /**
     * Bits are 0x1 item list, 0x2 empty-visible value, 0x4 list-visible value, 0x8 status, 0x10
     * view model and 0x20 full rebind. 0x40 and 0x80 exist only in w's local snapshot. The -1
     * start is replaced by 0x20 when the constructor calls E.
     */
    public long dirtyFlags = -1L;

    @Override
    public final boolean C() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        J();
    }

    @Override
    public final boolean H(int localFieldId, int fieldId, Object obj) {
        switch (localFieldId) {
            case 0: {
                DiffList itemState = (DiffList) obj;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                ObservableValue emptyState = (ObservableValue) obj;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 2: {
                ObservableValue visibleState = (ObservableValue) obj;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 3: {
                ObservableValue statusState = (ObservableValue) obj;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean O(int variableId, Object variable) {
        boolean viewModelChanged = true;
        if (1 == variableId) {
            mViewModel = (MovieListViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 16;
            }
            q();
            J();
        } else {
            viewModelChanged = false;
        }
        return viewModelChanged;
    }

    @Override
    public final void w() {
        long dirtySnapshot;
        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0;
        }
        // Read once into a local so that every branch below sees the same view model even if O
        // replaces the field meanwhile.
        MovieListViewModel viewModel = mViewModel;

        boolean emptyVisible;
        Boolean emptyVisibleValue;
        boolean emptyStateActive;
        boolean listVisible;
        boolean isEmpty;
        ObservableValue emptyState;
        Boolean visibleValue;
        Action loadAction;
        Integer statusValue;
        DiffList itemState;
        ItemBinding itemBinding;

        // 63 covers the bits 0x1 through 0x20. If none of them is set, every value falls back to
        // null or false in the else branch.
        if ((dirtySnapshot & 63) != 0) {
            // 61 leaves out 0x2. A change in the empty-visible value alone therefore skips
            // re-reading the item binding, pager action, list-visible value and status value.
            if ((dirtySnapshot & 61) != 0) {
                ObservableValue visibleState;
                ObservableValue statusState;
                if (viewModel != null) {
                    itemBinding = viewModel.getItemAdapter();
                    loadAction = viewModel.getPager();
                    visibleState = viewModel.getListVisible();
                    statusState = viewModel.getStatus();
                } else {
                    itemBinding = null;
                    loadAction = null;
                    visibleState = null;
                    statusState = null;
                }
                // Indexes 2 and 3 match H's cases that set 0x4 and 0x8. A null view model passes
                // null observables here.
                Q(2, visibleState);
                Q(3, statusState);

                if (visibleState != null) {
                    visibleValue = (Boolean) visibleState.d();
                } else {
                    visibleValue = null;
                }
                if (statusState != null) {
                    statusValue = (Integer) statusState.d();
                } else {
                    statusValue = null;
                }
            } else {
                itemBinding = null;
                visibleValue = null;
                loadAction = null;
                statusValue = null;
            }

            // The item list is fetched whenever any of the 63 bits is set, because both the
            // emptiness check and the list rebind need it.
            if (viewModel != null) {
                itemState = viewModel.getItemState();
            } else {
                itemState = null;
            }
            // Index 0 matches H's case that sets 0x1.
            R(0, itemState);

            // 51 is 0x1, 0x2, 0x10 and 0x20, so emptiness is recomputed only when the list, the
            // empty-visible value, the view model or everything changed. A null list counts as
            // empty (size 0).
            if ((dirtySnapshot & 51) != 0) {
                isEmpty = (itemState != null ? itemState.size() : 0) == 0;
                if ((dirtySnapshot & 51) != 0) {
                    // 0x80: list is empty, 0x40: list has items
                    dirtySnapshot |= isEmpty ? 0x80 : 0x40;
                }
            } else {
                isEmpty = false;
            }

            // 50 is 0x2, 0x10 and 0x20, the bits after which the empty-visible value must be read
            // again. Index 1 matches H's case that sets 0x2.
            if ((dirtySnapshot & 50) != 0) {
                if (viewModel != null) {
                    emptyState = viewModel.getEmptyVisible();
                } else {
                    emptyState = null;
                }
                Q(1, emptyState);
                if (emptyState != null) {
                    emptyVisibleValue = (Boolean) emptyState.d();
                } else {
                    emptyVisibleValue = null;
                }
                // emptyVisible is L's result for the boxed value. That value is null when the view
                // model or its observable is null.
                emptyVisible = G0.u_2.L(emptyVisibleValue);
            } else {
                emptyState = null;
                emptyVisibleValue = null;
                emptyVisible = false;
            }
        } else {
            emptyState = null;
            emptyVisibleValue = null;
            emptyVisible = false;
            isEmpty = false;
            itemBinding = null;
            itemState = null;
            loadAction = null;
            visibleValue = null;
            statusValue = null;
        }

        // 0x80 is set above only when the list is empty, so emptyStateActive is computed just for
        // that case. If only 0x1 was dirty, the 50 block was skipped and emptyState is null, so
        // the observable is fetched here. Example: the list shrinks to size 0 and L gives false
        // for the empty-visible value; 0x80 is set, emptyVisible is false and emptyStateActive
        // becomes true.
        if ((dirtySnapshot & 128) != 0) {
            if (viewModel != null) {
                emptyState = viewModel.getEmptyVisible();
            }
            Q(1, emptyState);
            emptyVisible = G0.u_2.L(emptyState != null ? (Boolean) emptyState.d() : emptyVisibleValue);
            emptyStateActive = !emptyVisible;
        } else {
            emptyStateActive = false;
        }

        // The root layout is shown only when the list is empty and emptyVisible is false. When
        // items are present, or emptyVisible is true, it gets false.
        boolean targetListVisible = false;
        if ((dirtySnapshot & 51) != 0 && isEmpty) {
            targetListVisible = emptyStateActive;
        }
        listVisible = targetListVisible;
        if ((dirtySnapshot & 51) != 0) {
            ViewBindingAdapter.setVisible(this.mRootLayout, listVisible, null);
        }
        // The list is rebound for any of the 61 bits, which means any change except one in the
        // empty-visible value alone. The fixed Boolean.FALSE and Boolean.TRUE arguments are passed
        // on every call.
        if ((dirtySnapshot & 61) != 0) {
            RecyclerBindingAdapter.bindItems(this.mRecyclerView, itemBinding, itemState, null, loadAction,
                    visibleValue, Boolean.FALSE, Boolean.TRUE, null, statusValue, null);
        }
        // The refresh layout follows emptyVisible directly, and only when one of the 50 bits is
        // set.
        if ((dirtySnapshot & 50) != 0) {
            ActivityLauncher.setVisible(this.mRefreshLayout, emptyVisible);
        }
    }

    /**
     * 10 is passed to G, and the private constructor reads slots 0 to 9 of the array that G
     * returns.
     */
    public FileListBinding(View root) {
        this(root, G0.u_2.G(root, 10, null, sViewsWithIds));
    }

    /**
     * Slots 4, 6 and 8 are cast into locals and not kept, so a wrong view type there still throws
     * ClassCastException. E runs last, so 0x20 is set only after every view field has been
     * assigned.
     */
    private FileListBinding(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[9],
                (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (TextView) bindings[7],
                (TextView) bindings[5]);
        AppCompatImageView statusSecondaryIcon = (AppCompatImageView) bindings[8];
        LinearLayout statusLayout = (LinearLayout) bindings[4];
        Space statusProgress = (Space) bindings[6];
        mRootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        mRecyclerView.setTag(null);
        mRefreshLayout.setTag(null);
        N(root);
        E();
    }
}
