/*
 * Concrete binding for FabRecyclerBinding that keeps one dirty-flag word and binds no variables or
 * observed fields. Its overrides only clear, test and set that word, so a pass through w() changes
 * no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;
import callback.BannerCallback;

public final class FabRecyclerBindingImpl extends FabRecyclerBinding {

    /**
     * Maps eight int keys, each to one of the indexes 1 through 8, filled once when the class
     * loads.
     */
    public static final SparseIntArray sIdsFab = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sIdsFab.put(2131362913, 1);
        sIdsFab.put(2131362910, 2);
        sIdsFab.put(2131362578, 3);
        sIdsFab.put(2131363152, 4);
        sIdsFab.put(2131364374, 5);
        sIdsFab.put(2131363261, 6);
        sIdsFab.put(2131363906, 7);
        sIdsFab.put(2131362809, 8);
    }

    public FabRecyclerBindingImpl(DataBindingComponent dataBindingComponent, View view, FloatingActionButton floatingActionButton, BannerCallback eventListener, TitleBarBinding titleBarBinding, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        super(dataBindingComponent, view, floatingActionButton, eventListener, titleBarBinding, appCompatImageView, appCompatImageView2, recyclerView, appCompatTextView);
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * True from an E() call until the next w(), since E() is the only method here that makes the
     * flags nonzero.
     */
    @Override
    public final boolean C() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Sets the flags to exactly 1, dropping any earlier bits, and calls J() only after the lock is
     * released.
     */
    @Override
    public final void E() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        J();
    }

    @Override
    public final boolean H(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    /**
     * Reports every variable id as handled without storing the value.
     */
    @Override
    public final boolean O(int variableId, Object obj) {
        return true;
    }
}
