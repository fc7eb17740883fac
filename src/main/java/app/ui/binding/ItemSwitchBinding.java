/*
 * Binds a SwitchPreferenceState to a container layout. The container's visibility follows the
 * state's enabled observable, and its bound state comes from the state's child holder. setVariable
 * and observable changes set bits in dirtyFlags; executeBindings snapshots and clears those bits
 * and reapplies only the parts they select. Bit 0 marks the enabled observable, bit 1 the state
 * variable, and bit 2, set by invalidateAll, forces both parts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import focus.ViewBindingAdapter;
import bindingcore.DataBindingComponent;
import bindingcore.ViewBinding;
import app.widget.ObservableValue;
import app.feed.SearchResultHolder;
import app.feed.SwitchPreferenceState;
import app.base.BindingState;

public final class ItemSwitchBinding extends ItemSwitchBase {

    /**
     * A single view id, mapped to slot 2.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(2131363206, 2);
    }
    public long dirtyFlags;

    public ItemSwitchBinding(final DataBindingComponent component, final View view, final LinearLayout linearLayout) {
        super(component, view, linearLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is the all-dirty bit. It falls inside both masks 0x7 and 0x6, so the next pass
            // reapplies both the visibility and the state.
            dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int index, final int fieldIndex, final Object value) {
        boolean changed = false;
        // Index 0 is the only registration slot, filled with the enabled observable by
        // updateRegistration(0, ...) during executeBindings. Changes reported for any other index
        // are ignored.
        if (index != 0) {
            return false;
        }
        ObservableValue observableValue = (ObservableValue) value;
        if (fieldIndex == 0) {
            synchronized (this) {
                // Bit 0 lies in mask 0x7 but not in 0x6, so it reruns only the visibility step.
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (1 == variableId) {
            this.switchState = (SwitchPreferenceState) variable;
            synchronized (this) {
                // Bit 1 lies in both masks, so a new state refreshes the visibility and the
                // container state.
                this.dirtyFlags |= 2;
            }
            this.notifyChange();
            this.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long executeBindings_l;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so a change arriving during the
            // pass sets fresh bits for the next pass instead of being wiped.
            executeBindings_l = this.dirtyFlags;
            dirtyFlags = 0L;
        }
        SwitchPreferenceState viewModel = this.switchState;
        // Example: if only the observable fired, flags is 0x1. Then 0x1 & 0x7 = 0x1 reapplies
        // visibility, while 0x1 & 0x6 = 0 leaves the state untouched.
        final long executeBindings_ll1 = executeBindings_l & 0x7;
        boolean hidden = false;
        BindingState state;
        if ((executeBindings_ll1 != 0L)) {
            ObservableValue enabledObservable = null;
            if ((viewModel != null)) {
                enabledObservable = viewModel.getEnabled();
            }
            // Registration is redone on every visibility pass, so slot 0 follows whichever
            // observable the current state holds.
            this.updateRegistration(0, enabledObservable);
            // the container is shown while the value is false
            hidden = !ViewBinding.safeUnbox(enabledObservable != null ? (Boolean) enabledObservable.getValue() : null);
            // The child holder is read only when bit 1 or 2 is set. Otherwise state stays null,
            // but it is not written either, because the apply step below uses the same 0x6 mask.
            if ((executeBindings_l & 0x6) != 0L) {
                SearchResultHolder searchResultHolder = null;
                if ((viewModel != null)) {
                    searchResultHolder = viewModel.getChild();
                }
                if ((searchResultHolder != null)) {
                    state = searchResultHolder.items;
                } else {
                    state = null;
                }
            } else {
                state = null;
            }
        } else {
            state = null;
        }
        if ((executeBindings_ll1 != 0L)) {
            ViewBindingAdapter.bindVisibility(this.container, hidden, null);
        }
        // Uses the same mask as the compute step, so a state left null only because its group was
        // skipped never reaches the container.
        if ((executeBindings_l & 0x6) != 0L) {
            ViewBindingAdapter.bindState(this.container, null, state);
        }
    }
}
