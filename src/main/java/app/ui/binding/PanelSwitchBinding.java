/*
 * Binds a panel layout of an avatar image, a title, a switch and several linear-layout rows, and
 * carries no data variables. The constructor resolves the views through a nine-entry id table,
 * clears the root's tag, stores the binding on the view and schedules one rebind. The other
 * methods only track that pending pass through a single dirty bit, which invalidateAll sets and
 * executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.imageview.ShapeableImageView;

import bindingcore.ViewBinding;

public final class PanelSwitchBinding extends ViewBaseBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1 so the binding reads as pending from construction. The constructor's
     * invalidateAll then sets it to 0x1.
     */
    public long dirtyFlags = -1L;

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
    }


    public PanelSwitchBinding(View view) {
        super(view, 0, null);
        // Ten slots: slot 0 is the root and slots 1 to 9 come from the id table. The casts below
        // must match the widget types the layout declares at those ids, or construction throws
        // ClassCastException.
        Object[] view_view = ViewBinding.mapBindings(view, 10, null, VIEW_IDS);
        final ShapeableImageView container_avatarView_kind = (ShapeableImageView) view_view[1];
        final LinearLayout container_row_4_kind = (LinearLayout) view_view[4];
        final LinearLayout container_row_5_kind = (LinearLayout) view_view[5];
        final LinearLayout container_row_7_kind = (LinearLayout) view_view[7];
        final LinearLayout container_row_3_kind = (LinearLayout) view_view[3];
        final LinearLayout container_row_9_kind = (LinearLayout) view_view[9];
        final LinearLayout container_row_6_kind = (LinearLayout) view_view[6];
        final SwitchCompat container_toggleView_kind = (SwitchCompat) view_view[8];
        final TextView titleView = (TextView) view_view[2];
        final LinearLayout container_kind = (LinearLayout) view_view[0];
        container_kind.setTag(null);
        this.setRootTag(view);
        // Schedules the first pass, which only clears the dirty bit because no views are bound to
        // data.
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
        // Every variable id is accepted and nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        // Cleared under the same lock hasPendingBindings takes, so the two agree on whether a pass
        // is still due.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

}
