/*
 * Concrete summary-row binding with no variables or observed values. E marks one pending pass, w
 * clears the flag without touching any view, and C reports whether that pass is still due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class SummaryItemBinding3 extends SummaryItemBinding2 {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Not initialized here or in the constructor, so C returns false until E is called.
     */
    public long mDirtyFlags;

    static {
        (VIEWS_WITH_IDS = new SparseIntArray()).put(2131364454, 1);
        SummaryItemBinding3.VIEWS_WITH_IDS.put(2131364374, 2);
        SummaryItemBinding3.VIEWS_WITH_IDS.put(2131364229, 3);
        SummaryItemBinding3.VIEWS_WITH_IDS.put(2131362491, 4);
        SummaryItemBinding3.VIEWS_WITH_IDS.put(2131364278, 5);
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
            this.mDirtyFlags = 1L;
        }
        this.J();
    }

    @Override
    public final boolean H(final int n, final int n2, final Object o) {
        // H refuses every change, and O below accepts every id without storing anything.
        return false;
    }

    @Override
    public final boolean O(final int n, final Object o) {
        return true;
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public SummaryItemBinding3(final DataBindingComponent dataBindingComponent, final View view, final TextView textView, final LinearLayout linearLayout, final TextView textView2, final TextView textView3, final View view2) {
        // Only forwards the views; E is not called here, so no pass is pending after construction.
        super(dataBindingComponent, view, textView, linearLayout, textView2, textView3, view2);
    }
}
