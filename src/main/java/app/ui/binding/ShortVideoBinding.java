/*
 * Wraps an included item_short_video controls binding and a PlayerView, passing its own
 * ConfirmViewModel down to that binding. C reports pending work if either its own flags or the
 * included binding's C does. E resets both, and setLifecycleOwner hands the owner to the included
 * binding too. w forwards the view model on bits 0x2 or 0x4 and then calls x on the included
 * binding on every pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.media3.ui.PlayerView;

import com.tools.web.hi.browser.R;

import app.page.load.ConfirmViewModel;

/**
 * Forwards its ConfirmViewModel into the nested controls binding. Bits: 0x1 nested binding changed,
 * 0x2 view model, 0x4 full rebind.
 */
public final class ShortVideoBinding extends VideoPlayerBinding {

    /**
     * Sized 3, the same count as the slots 0 to 2 used here: the root, the include at 1 and the
     * progress view at 2.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;

    static {
        // item_short_video is included at index 1
        INCLUDES.setIncludes(0, new String[]{"item_short_video"}, new int[]{1}, new int[]{R.layout.item_short_video});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_progress, 2);
    }

    /**
     * The constructor here does not call E, so the flags stay 0 until O, H or E sets them.
     */
    public long dirtyFlags;

    @Override
    public final boolean C() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the binding's own flags and outside the lock, so pending work in the
        // included binding alone also counts.
        if (itemBinding.C()) {
            return true;
        }
        return false;
    }

    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // The included binding is reset as well, before J.
        itemBinding.E();
        J();
    }

    @Override
    public final boolean H(int localFieldId, int fieldId, Object obj) {
        switch (localFieldId) {
            case 0: {
                PlayerControlsBinding controls = (PlayerControlsBinding) obj;
                // fieldId 0 sets 0x1. w never tests this bit on its own, but it makes C return
                // true until w clears it.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemBinding.M(lifecycleOwner);
    }

    @Override
    public final boolean O(int variableId, Object variable) {
        boolean viewModelChanged = true;
        if (1 == variableId) {
            mViewModel = (ConfirmViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 2;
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

        ConfirmViewModel localMViewModel = mViewModel;
        // 6 is 0x2 and 0x4. A change reported by the included binding (0x1) alone does not send
        // the view model again.
        if ((dirtySnapshot & 6) != 0) {
            itemBinding.setViewModel(localMViewModel);
        }
        // Called on every pass, whatever the snapshot holds.
        itemBinding.x();
    }

    public ShortVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             PlayerControlsBinding playerControlsBinding,
                             PlayerView videoPlayerView
    ) {
        super(bindingComponent, root, playerControlsBinding, videoPlayerView);
    }
}
