/*
 * Binds a two-button panel, inflated from dialog_focus_demo, to a FocusCountViewModel. Setting
 * variable 1 stores the model and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings
 * then reads the model's controller and pushes its two BindingState options onto the buttons and
 * the panel layout. No observable is registered, so only those two calls schedule a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BindingState;
import app.binding.BindingComponent;
import app.focus.FocusCountViewModel;
import app.focus.FocusGuideBindings;
import focus.ViewBindingAdapter;

public final class ButtonPanelBinding extends ButtonPanelBindingBase {
    /**
     * Maps four of the layout's view ids to binding-array indexes 3 to 6.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * Bit 0x1 means the model variable changed and bit 0x2 means invalidateAll ran; zero means
     * nothing is pending.
     */
    public long dirtyFlags;

    public ButtonPanelBinding(BindingComponent dataBindingComponent, View view,
                              Button firstButton,
                              Button secondButton,
                              ConstraintLayout panelLayout,
                              View spaceView) {
        super(dataBindingComponent, view,
                firstButton, secondButton, panelLayout, spaceView);
    }

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.right_button, 3);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.left_button, 4);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.buttons_divider, 5);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.panel_space, 6);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Always false, because this binding registers no observable that could report a field
        // change.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and changes nothing.
        if (1 ==  variableId) {
            this.countViewModel = (FocusCountViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyChange();
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are updated sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindingState MODELOption2 = null;
        BindingState MODELOption1 = null;
        FocusGuideBindings MODELController = null;
        FocusCountViewModel countViewModel = this.countViewModel;

        // Either bit in mask 0x3 triggers a full refresh. A null model or controller leaves both
        // options null, and those nulls are still passed to the views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (countViewModel != null) {
                MODELController = countViewModel.getController();
            }

            if (MODELController != null) {
                MODELOption2 = MODELController.option2;
                MODELOption1 = MODELController.option1;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.applyState(this.firstButton, null, MODELOption1);
            ViewBindingAdapter.applyState(this.secondButton, null, MODELOption2);
            // The panel layout takes option2, the same state as the second button.
            ViewBindingAdapter.applyState(this.panelLayout, null, MODELOption2);
        }
    }

    /** Inflates dialog_focus_demo and binds it. */
    public static ButtonPanelBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_focus_demo, parent, attachToParent);
    }
}
