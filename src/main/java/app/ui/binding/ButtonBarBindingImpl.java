/*
 * Pushes a FocusTipViewModel into the button bar views and tracks pending work in a three-bit
 * dirty mask. O stores a new model, H records a change to the tip text observable, and E asks for
 * a full rebind; each sets its bit while holding the object's lock. w takes and clears the mask in
 * one locked step, then updates only the views its set bits cover. The flag setters and w must
 * agree on what each bit means.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.base.BindingState;
import app.focus.FocusOptionActions;
import app.focus.FocusTipViewModel;
import focus.ViewBindingAdapter;

public final class ButtonBarBindingImpl extends ButtonBarBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The mask starts at 0 and the constructor does not call E. Nothing is pending until a setter
     * or E marks a bit.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131364454, 4);
    }

    public ButtonBarBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Button button, LinearLayoutCompat linearLayoutCompat, TextView textView, TextView textView2, View view2) {
        super(dataBindingComponent, view, button, linearLayoutCompat, textView, textView2, view2);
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
        BindingState state2;
        BindingState state;
        String string;
        synchronized (this) {
            l = this.mDirtyFlags;
            // The mask is read and cleared under the same lock. A bit set by another thread after
            // this point is kept for the next pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        FocusTipViewModel viewModel = this.viewModel;
        // Bit 0: tip text changed, bit 1: view model replaced, bit 2: full rebind.
        if ((7L & l) != 0) {
            // Button states are read again only when the model was replaced or a full rebind was
            // asked for (mask 6). A tip-text-only change (l = 1) leaves both states null and skips
            // the bindState calls below.
            if ((l & 6L) != 0) {
                FocusOptionActions focusOptionActions = viewModel != null ? viewModel.getController() : null;
                if (focusOptionActions != null) {
                    state2 = focusOptionActions.option2;
                    state = focusOptionActions.option1;
                } else {
                    state = null;
                    state2 = null;
                }
            } else {
                state = null;
                state2 = null;
            }
            app.widget.ObservableValue observableValue = viewModel != null ? viewModel.getTipText() : null;
            // This runs on every pass that has any bit set, including a tip-text-only pass, and
            // gets null when there is no model.
            Q(0, observableValue);
            string = observableValue != null ? (String) observableValue.d() : null;
        } else {
            string = null;
            state = null;
            state2 = null;
        }
        if ((l & 6L) != 0) {
            // option2 drives both the button and its bar, and option1 drives the subtitle.
            ViewBindingAdapter.bindState(this.button, null, state2);
            ViewBindingAdapter.bindState(this.buttonBar, null, state2);
            ViewBindingAdapter.bindState(this.subtitleView, null, state);
        }
        if ((l & 7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, string);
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
        // Only local field 0 with reason 0 sets bit 0 and returns true. Any other reason returns
        // false and marks nothing.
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
        // Only variable id 1 is accepted. The cast to FocusTipViewModel throws ClassCastException
        // on a wrong type, before any flag is set.
        if (1 == n) {
            this.viewModel = (FocusTipViewModel) object;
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
