/*
 * Tracks pending work for a layout holding a RecyclerView and one other view, with no variables or
 * observed fields. E sets a single dirty flag to 1 before calling J, C checks it for nonzero, and
 * w resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding extends RecyclerSectionBinding {
    /**
     * Stays 0 after construction because the constructor does not call E.
     */
    public long dirtyFlags;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public RecyclerListBinding(androidx.databinding.DataBindingComponent component, View root, RecyclerView recyclerView, View view) {
        super(component, root, recyclerView, view);
    }

    static {
        viewIdMap.put(2131364454, 1);
        viewIdMap.put(2131363897, 2);
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        J();
    }

    @Override
    public final boolean H(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean O(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void w() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
