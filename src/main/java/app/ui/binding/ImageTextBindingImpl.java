/*
 * Fills the two-icon row from a BaseViewState. The title and the icons' BindingStates come from
 * plain fields, while the subtitle follows the model's loading observable. O stores a model and
 * sets bit 1, H sets bit 0 when that observable reports a change, and E sets bit 2. w takes and
 * clears the mask under the lock and redoes only the parts its bits cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.base.BindingState;
import app.translate.BaseViewState;
import focus.ViewBindingAdapter;

public final class ImageTextBindingImpl extends ImageTextBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The mask starts at 0 and the constructor does not call E. No pass is pending until a bit is
     * set.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131363354, 5);
    }

    public ImageTextBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(dataBindingComponent, view, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatTextView2);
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
        String string;
        BindingState viewState;
        BindingState viewState2;
        String subtitleText;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseViewState viewModel = this.viewModel;
        // Bit 0: subtitle changed, bit 1: view model replaced, bit 2: full rebind.
        if ((l & 7L) != 0) {
            // Title and icon states are read only under mask 6 (new model or full rebind) and only
            // from a non-null model. A subtitle-only change (l = 1) leaves them null, and they are
            // not applied below.
            if ((l & 6L) != 0 && viewModel != null) {
                string = viewModel.title;
                viewState = viewModel.titleField;
                viewState2 = viewModel.messageField;
            } else {
                string = null;
                viewState = null;
                viewState2 = null;
            }
            // Q(0, …) runs on every pass that has any bit set, and gets null when there is no
            // model. The value is cast to String, so a non-String value throws ClassCastException.
            app.widget.ObservableValue observableValue = viewModel != null ? viewModel.loading : null;
            Q(0, observableValue);
            subtitleText = observableValue != null ? (String) observableValue.d() : null;
        } else {
            subtitleText = null;
            string = null;
            viewState = null;
            viewState2 = null;
        }
        if ((l & 6L) != 0) {
            // iconLeft takes titleField and iconRight takes messageField.
            ViewBindingAdapter.bindState(this.iconLeft, null, viewState);
            ViewBindingAdapter.bindState(this.iconRight, null, viewState2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, string);
        }
        if ((l & 7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, subtitleText);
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
        // Only field 0 with reason 0 counts. In that case bit 0 is set and true is returned.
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
            this.viewModel = (BaseViewState) object;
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
