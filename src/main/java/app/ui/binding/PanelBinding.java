/*
 * Concrete binding for dialog_list, driven by a HomeViewModel. The two buttons get the action0 and
 * action1 states from the view model's observer, and the RecyclerView receives the view model's
 * item list and item binding. The item DiffList is the only observed field (bit 0x1); O sets 0x2
 * for a new view model and E sets 0x4 for a full rebind. w snapshots and clears the bits under the
 * lock, then rebinds the buttons on mask 6 and the list on mask 7.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.R;

import app.base.BindingState;
import app.home.background.HomeViewModel;
import app.home.background.ViewModelActions;
import app.widget.DiffList;
import focus.RecyclerBindingAdapter;
import focus.ViewBindingAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class PanelBinding extends DialogListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 6 are the separator, a text indicator and the spacer. Slots 0 to 3 are the
        // root, the list and the two buttons.
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.smooth_indicator, 5);
        sViewsWithIds.put(R.id.spacer_view, 6);
    }

    /**
     * -1 is replaced by 0x4 when the constructor calls E.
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
            dirtyFlags = 0x4L;
        }
        J();
    }

    @Override
    public final boolean H(int localFieldId, int fieldId, Object obj) {
        switch (localFieldId) {
            case 0: {
                DiffList diffList = (DiffList) obj;
                if (fieldId != 0)
                    return false;
                synchronized (this) {
                    dirtyFlags |= 0x1L;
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
            mViewModel = (HomeViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2;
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
        BindingState secondaryButtonState = null;
        DiffList items = null;
        BindingState primaryButtonState = null;
        ItemBinding itemBinding = null;

        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0;
        }

        HomeViewModel holder = mViewModel;
        if ((dirtySnapshot & 7) != 0) {
            // 6 leaves out 0x1, so a list change alone leaves the button states as null locals.
            // That is harmless, because the button update below uses the same mask.
            if ((dirtySnapshot & 6) != 0) {
                ViewModelActions actionsHolder = null;
                if (holder != null) {
                    actionsHolder = holder.getObserver();
                }
                if (actionsHolder != null) {
                    primaryButtonState = actionsHolder.action0;
                    secondaryButtonState = actionsHolder.action1;
                }
            }
            // Items are re-read on any bit. A null holder leaves both list arguments null.
            if (holder != null) {
                items = holder.getItemsAdapter();
                itemBinding = holder.getItemBinding();
            }
            R(0, items);
        }

        if ((dirtySnapshot & 6) != 0) {
            ViewBindingAdapter.bindState(this.firstButton, null, primaryButtonState);
            ViewBindingAdapter.bindState(this.secondButton, null, secondaryButtonState);
        }

        if ((dirtySnapshot & 7) != 0) {
            // Only the list and its item binding are passed; every other argument is null.
            RecyclerBindingAdapter.bindItems(this.recyclerView, itemBinding, items, null, null, null, null, null, null, null, null);
        }
    }

    public PanelBinding(View root) {
        // 7 slots, and the private constructor reads each one.
        this(root, G0.u_2.G(root, 7, null, sViewsWithIds));
    }

    private PanelBinding(View root, Object[] bindings) {
        // Slot 1 is the list and slots 2 and 3 are the buttons. Slot 6 is passed as emptyView and
        // slot 4 as contentView. Slot 5, the smooth indicator, is cast but not kept.
        super(null, root, (Button) bindings[2], (Button) bindings[3], (RecyclerView) bindings[1],
                (View) bindings[6], (View) bindings[4]);
        TextView smoothIndicator = (TextView) bindings[5];
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        N(root);
        E();
    }
}
