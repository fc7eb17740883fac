/*
 * Binds a fixed layout of an image, a text view, a switch and a set of linear-layout columns, and
 * carries no data variables. The constructor resolves the views through a thirteen-entry id table,
 * clears the root's tag, stores the binding on the view and schedules one rebind. After that, the
 * remaining methods only track whether that pending pass has run. hasPendingBindings reports true
 * until executeBindings clears the single flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.imageview.ShapeableImageView;

import bindingcore.ViewBinding;

public final class ExpandedRowBinding extends ViewBaseBinding {
    /**
     * Maps each layout view id to its slot in the array that mapBindings returns. Slot 0 is the
     * root, so the thirteen entries fill slots 1 to 13, which is why the constructor asks for 14
     * slots.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(2131363206, 1);
        VIEW_IDS.put(2131364374, 2);
        VIEW_IDS.put(2131363413, 3);
        VIEW_IDS.put(2131363356, 4);
        VIEW_IDS.put(2131363366, 5);
        VIEW_IDS.put(2131363429, 6);
        VIEW_IDS.put(2131363412, 7);
        VIEW_IDS.put(2131364012, 8);
        VIEW_IDS.put(2131363424, 9);
        VIEW_IDS.put(2131363415, 10);
        VIEW_IDS.put(2131363414, 11);
        VIEW_IDS.put(2131363360, 12);
        VIEW_IDS.put(2131363431, 13);
    }
    /**
     * Starts at -1 so the binding reads as pending from the moment it exists. The constructor's
     * invalidateAll then narrows it to 0x1.
     */
    public long dirtyFlags = -1;

    public ExpandedRowBinding(final View view) {
        super(view, 0, null);
        // The casts below must match the widget types the layout declares at those ids, or a
        // ClassCastException is thrown during construction.
        final Object[] component = ViewBinding.mapBindings(view, 14, null, VIEW_IDS);
        final ShapeableImageView container_column_3_kind = (ShapeableImageView) component[1];
        final LinearLayout container_column_6_kind = (LinearLayout) component[4];
        final LinearLayout container_column_4_kind = (LinearLayout) component[12];
        final LinearLayout container_column_5_kind = (LinearLayout) component[5];
        final LinearLayout container_column_9_kind = (LinearLayout) component[7];
        final LinearLayout container_column_7_kind = (LinearLayout) component[3];
        final LinearLayout container_column_10_kind = (LinearLayout) component[11];
        final LinearLayout container_column_13_kind = (LinearLayout) component[10];
        final LinearLayout container_column_11_kind = (LinearLayout) component[9];
        final LinearLayout container_column_8_kind = (LinearLayout) component[6];
        final LinearLayout container_column_2_kind = (LinearLayout) component[13];
        final SwitchCompat container_column_12_kind = (SwitchCompat) component[8];
        final TextView container_column_1_kind = (TextView) component[2];
        final LinearLayout container_kind = (LinearLayout) component[0];
        container_kind.setTag(null);
        this.setRootTag(view);
        // Sets the one dirty bit and requests a rebind, so a first executeBindings pass is
        // scheduled right after construction.
        this.invalidateAll();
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
        // No variable id is stored, and returning true reports every id as handled.
        return true;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the same monitor that hasPendingBindings locks keeps the two from seeing
        // a half-updated flag word.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
