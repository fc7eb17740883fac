/*
 * Binds a BaseViewState to the icon row using three dirty bits. O stores the item and raises 0x2,
 * H raises 0x1 when the item's loading value reports a change, and E raises 0x4 for a full pass. w
 * takes and clears the flags under the lock and then refreshes only the affected views: icon,
 * thumbnail and label follow 0x2 and 0x4, and the value text follows any of the three bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingComponent;
import app.base.BindingState;
import app.translate.BaseViewState;
import app.widget.ObservableValue;
import focus.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class IconItemDetailBinding extends IconItemBinding {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Defaults to 0 and this class's constructor never sets it, so C reports clean until E, O or H
     * raises a bit.
     */
    public long mDirtyFlags;

    static {
        (VIEWS_WITH_IDS = new SparseIntArray()).put(2131363354, 5);
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void E() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x4, which w treats as
            // covering every view.
            this.mDirtyFlags = 4L;
        }
        this.J();
    }

    @Override
    public final boolean H(final int n, final int n2, final Object o) {
        boolean b = false;
        // Only local field 0 is observed, and any other id returns false. A change is accepted
        // only when n2 is 0; any other n2 leaves the flags alone and returns false.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final ObservableValue value = (ObservableValue) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                        b = true;
                    }
                }
                return b;
            }
        }
    }

    @Override
    public final boolean O(final int n, final Object item) {
        final boolean b = true;
        // Only variable id 1 holds the item; any other id returns false and leaves item unchanged.
        if (1 == n) {
            // The cast throws ClassCastException if the value is not a BaseViewState.
            this.item = (BaseViewState) item;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            this.q();
            this.J();
            return b;
        }
        return false;
    }

    @Override
    public final void w() {
        long mDirtyFlags;
        synchronized (this) {
            // Copying and clearing inside one locked block keeps any bit raised during the pass
            // for the next pass, instead of losing it.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final BaseViewState item = this.item;
        // Bit 0 tracks the observed value, bit 1 the item itself, bit 2 a full rebind.
        final long valueMask = 0x7L & mDirtyFlags;
        String label;
        BindingState iconState;
        BindingState thumbnailState;
        String value;
        if (valueMask != 0L) {
            // Label and both states are read only for a new item or a full rebind. With flags 0x1
            // alone they stay null, and the 0x6 test below also skips applying them.
            if ((mDirtyFlags & 0x6L) != 0L && item != null) {
                label = item.getLabel();
                iconState = item.titleField;
                thumbnailState = item.messageField;
            } else {
                label = null;
                iconState = null;
                thumbnailState = null;
            }
            ObservableValue valueField;
            if (item != null) {
                valueField = item.loading;
            } else {
                valueField = null;
            }
            // Slot 0 here is the same id that H answers to.
            this.Q(0, valueField);
            // With flags 0x1 only this value is read and only valueText is refreshed.
            value = valueField != null ? (String) valueField.getValue() : null;
        } else {
            value = null;
            label = null;
            iconState = null;
            thumbnailState = null;
        }
        if ((mDirtyFlags & 0x6L) != 0L) {
            // With a null item these calls receive null states and a null label.
            ViewBindingAdapter.applyState(this.icon, null, iconState);
            ViewBindingAdapter.applyState(this.thumbnail, null, thumbnailState);
            TextViewBindingAdapter.setText(this.labelText, label);
        }
        if (valueMask != 0L) {
            TextViewBindingAdapter.setText(this.valueText, value);
        }
    }

    public IconItemDetailBinding(final DataBindingComponent dataBindingComponent, final View view, final AppCompatImageView appCompatImageView, final AppCompatImageView appCompatImageView2, final AppCompatTextView appCompatTextView, final AppCompatTextView appCompatTextView2) {
        super(dataBindingComponent, view, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatTextView2);
    }
}
