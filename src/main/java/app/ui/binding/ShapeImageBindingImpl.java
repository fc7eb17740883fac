/*
 * Concrete ShapeImageBinding that binds no data: it keeps one flag word that E() sets to 1, C()
 * tests and w() clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;

public final class ShapeImageBindingImpl extends ShapeImageBinding {

    /**
     * Its three keys are the ids ShapeImageBinding.inflate() looks up, mapped to 1, 2 and 3 in the
     * order image, title, subtitle.
     */
    public static final SparseIntArray sIdsShape = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sIdsShape.put(2131363718, 1);
        sIdsShape.put(2131363720, 2);
        sIdsShape.put(2131363719, 3);
    }

    public ShapeImageBindingImpl(DataBindingComponent dataBindingComponent, View view, ShapeableImageView shapeableImageView, TextView textView, TextView textView2) {
        super(dataBindingComponent, view, shapeableImageView, textView, textView2);
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Replaces the word with 1 and calls J() after the lock is released.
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
     * Accepts every variable id and stores nothing, so setting a variable changes no view.
     */
    @Override
    public final boolean O(int variableId, Object obj) {
        return true;
    }
}
