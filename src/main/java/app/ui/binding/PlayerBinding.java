/*
 * Binding for a player screen whose root includes a nested PlayerControlsBinding, itemBinding. It
 * forwards its one variable, a ConfirmViewModel, into that child. Dirty bit 1 marks a change
 * reported by the child, bit 2 a new view model and bit 4 a full invalidate. invalidateAll,
 * setLifecycleOwner and executeBindings all pass on to the child, and hasPendingBindings also
 * reports work pending in the child.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.tools.web.hi.browser.ui.video.PlayerWebView;

import core.BindingComponent;
import app.page.load.ConfirmViewModel;

public final class PlayerBinding extends WebVideoBinding {

    /**
     * Four binding slots in all: 0 for the root, 1 for the included layout, and 2 and 3 for the
     * two ids in VIEW_INDEXES.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray VIEW_INDEXES;
    static {
        // the root includes the item_short_video layout at index 1
        INCLUDES.setIncludes(0, new String[]{"item_short_video"}, new int[]{1}, new int[]{com.tools.web.hi.browser.R.layout.item_short_video});
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(2131364486, 2);
        VIEW_INDEXES.put(2131363489, 3);
    }
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside this binding's lock because the child keeps its own flags; pending work
        // there alone makes this return true.
        if (this.itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The child is invalidated as well, so a full rebind reaches its views and not only this
        // binding's flags.
        this.itemBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        PlayerControlsBinding controls = (PlayerControlsBinding) observable;
        // Only field id 0 sets bit 1; any other field id leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.itemBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Variable id 1 is the only one accepted; any other id returns false and stores nothing.
        if (1 == variableId) {
            this.mViewModel = (ConfirmViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            this.notifyPropertyChanged();
            this.requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ConfirmViewModel model = this.mViewModel;
        // 6 is bit 2 (new model) plus bit 4 (invalidateAll). A change reported only by the child
        // (bit 1) skips handing the model over again but still reaches the child's own execute
        // below.
        if ((flags & 6L) != 0L) {
            this.itemBinding.setViewModel(model);
        }
        // Runs on every pass, so changes pending in the child are applied in the same pass as this
        // binding's.
        this.itemBinding.executePendingBindings();
    }

    public PlayerBinding(BindingComponent bindingComponent, View root, PlayerControlsBinding itemShortVideoBinding, View view, PlayerWebView playerWebView) {
        super(bindingComponent, root, itemShortVideoBinding, view, playerWebView);
    }
}
