/*
 * Binds a FeedbackViewModel to a row of three TextViews inside a LinearLayoutCompat. The first
 * view shows an observable text value, and the other two receive two actions taken from the view
 * model's input handler. Bit 0x1 marks the text observable, 0x2 the view model, and 0x4 a full
 * rebind set by E. w reads and clears these bits under the lock and updates only the views whose
 * mask matched.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tools.web.hi.browser.R;

import app.base.BindingState;
import app.home.background.FeedbackViewModel;
import app.home.background.NavigationActionSet;
import app.widget.ObservableValue;
import focus.ViewBindingAdapter;

public final class InfoRowBinding extends SheetBinding {

    /**
     * Only the separator is mapped by id, to slot 4. Slots 0 to 3 are the root and the three text
     * views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.separator, 4);
    }

    /**
     * Starts at -1, but the constructor's call to E leaves it at 0x4.
     */
    public long dirtyFlags = -1L;

    public final TextView nameView;
    public final TextView sizeView;
    public final TextView timeView;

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
            // 0x4 is included in both masks that w tests, 7 and 6, so every view is refreshed.
            dirtyFlags = 0x4L;
        }
        J();
    }

    @Override
    public final boolean H(int localFieldId, int fieldId, Object obj) {
        switch (localFieldId) {
            case 0: {
                ObservableValue observable = (ObservableValue) obj;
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
            mViewModel = (FeedbackViewModel) variable;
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
        BindingState onClearState = null;
        CharSequence primaryTitle = null;
        BindingState onCancelState = null;
        NavigationActionSet actionHolder;

        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0;
        }

        FeedbackViewModel holder = mViewModel;
        // 7 covers all three bits, so the text observable is re-read on any change. A null view
        // model or observable leaves primaryTitle null.
        if ((dirtySnapshot & 7) != 0) {
            ObservableValue primaryTitleState = null;
            if (holder != null) {
                primaryTitleState = holder.getText();
            }
            Q(0, primaryTitleState);
            if (primaryTitleState != null) {
                primaryTitle = (CharSequence) primaryTitleState.d();
            }

            // 6 leaves out 0x1, so a text change alone does not re-read the actions. action0 goes
            // to the time view and action1 to the size view.
            if ((dirtySnapshot & 6) != 0) {
                actionHolder = null;
                if (holder != null) {
                    actionHolder = holder.getInputHandler();
                }
                if (actionHolder != null) {
                    onCancelState = actionHolder.action0;
                    onClearState = actionHolder.action1;
                }
            }
        }

        if ((dirtySnapshot & 7) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, primaryTitle);
        }
        if ((dirtySnapshot & 6) != 0) {
            ViewBindingAdapter.bindState(this.timeView, null, onCancelState);
            ViewBindingAdapter.bindState(this.sizeView, null, onClearState);
        }
    }

    public InfoRowBinding(View root) {
        // 5 slots: the root, the three text views in slots 1 to 3, and the separator in slot 4.
        this(root, G0.u_2.G(root, 5, null, sViewsWithIds));
    }

    private InfoRowBinding(View root, Object[] bindings) {
        // SheetBinding receives slot 0 as rootLayout and slot 4 as divider. Slots 1, 2 and 3 are
        // the name, time and size views, in that order.
        super(null, root, (LinearLayoutCompat) bindings[0], (View) bindings[4]);
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.timeView = (TextView) bindings[2];
        this.timeView.setTag(null);
        this.sizeView = (TextView) bindings[3];
        this.sizeView.setTag(null);
        N(root);
        E();
    }
}
