/*
 * Binds a grid thumbnail view whose child views arrive already resolved through the constructor
 * and are stored by GridThumbBase. No variables are bound, so the only state is a dirty-flag word:
 * invalidateAll sets it to 0x1 and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;

import bindingcore.DataBindingComponent;

public final class GridThumbBinding extends GridThumbBase {

    /**
     * Nine view ids mapped to slots 1 to 9. The constructor shown here receives its views directly
     * and does not read this table.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(2131363254, 1);
        VIEW_IDS.put(2131363214, 2);
        VIEW_IDS.put(2131363295, 3);
        VIEW_IDS.put(2131364374, 4);
        VIEW_IDS.put(2131363868, 5);
        VIEW_IDS.put(2131363235, 6);
        VIEW_IDS.put(2131364229, 7);
        VIEW_IDS.put(2131364325, 8);
        VIEW_IDS.put(2131364442, 9);
    }
    /**
     * Starts at 0 and the constructor never calls invalidateAll, so hasPendingBindings reports
     * false until something invalidates the binding.
     */
    public long dirtyFlags;

    public GridThumbBinding(final DataBindingComponent component, final View view, final AppCompatImageView appCompatImageView_gridThumbBadge_kind, final ShapeableImageView imageView, final ShapeableImageView imageView1, final AppCompatImageView appCompatImageView_gridThumbBadge_kind2, final TextView textView, final TextView textView1, final TextView textView2, final View view2) {
        super(component, view, appCompatImageView_gridThumbBadge_kind, imageView, imageView1, appCompatImageView_gridThumbBadge_kind2, textView, textView1, textView2, view2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int index, final int fieldIndex, final Object value) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Accepts every variable id without storing the value.
        return true;
    }

    @Override
    public final void executeBindings() {
        // Taken under the lock so a concurrent invalidateAll cannot interleave with the reset.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
