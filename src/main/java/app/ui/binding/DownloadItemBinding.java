/*
 * Binds a TabItem to the four views of download_item, which the constructor finds by id. O stores
 * the item and sets 0x8, and H sets the bit of whichever observed field changed. w takes and
 * clears the flags under the lock, then refreshes only the views whose bits are set. A new item or
 * a full rebind (0x10) refreshes all four blocks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import G0.u_2;

import app.download4.TabItem;
import com.tools.web.hi.browser.R;
import focus.ViewBindingAdapter;

/**
 * The binding of download_item, the row of one download tab: the tab item (variable 1), whose file
 * name the row shows, its mark whether it is chosen (expanded, observed field 0), its status
 * (field 1) and, while it runs (status 1 or 2), its progress (field 2); a tap on the row chooses or
 * unchooses it (its tabListener's retryFlow).
 */
public final class DownloadItemBinding extends u_2 {

    public TabItem item;

    public final TextView name;

    public final CheckBox chosen;

    public final TextView status;

    public final ProgressBar progress;

    /** Bits 1, 2, 4: observed fields 0 to 2; 8 the item; 16 a full rebind. */
    public long dirtyFlags = -1L;

    public DownloadItemBinding(View root) {
        super(root, 3, null);
        name = root.findViewById(R.id.tab_name);
        chosen = root.findViewById(R.id.tab_chosen);
        status = root.findViewById(R.id.tab_status);
        progress = root.findViewById(R.id.tab_progress);
        N(root);
        E();
    }

    @Override
    public boolean C() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void E() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        J();
    }

    @Override
    public boolean H(int localFieldId, int fieldId, Object object) {
        // Slots 0 to 2 map to bits 1, 2 and 4. For example, a status change on slot 1 sets bit 2,
        // so the next w runs only the 0x1A block.
        if (fieldId != 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean O(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        item = (TabItem) value;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        J();
        return true;
    }

    @Override
    public void w() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // With no item the pass ends after the flags were already cleared, so nothing is redrawn
        // until O supplies an item and sets 0x8 again.
        if (item == null) {
            return;
        }
        if ((dirty & 0x18L) != 0) {
            name.setText(item.fileName().getValue());
            ViewBindingAdapter.bindState(B_3, null, item.getTabListener().retryFlow);
        }
        if ((dirty & 0x19L) != 0) {
            Q(0, item.getExpanded());
            chosen.setChecked(u_2.L(item.getExpanded().getValue()));
        }
        if ((dirty & 0x1AL) != 0) {
            Q(1, item.getStatus());
            int state = u_2.K(item.getStatus().getValue());
            // Only these five states produce text. For example, state 3 sets dl61_paused and calls
            // setVisible with true for the status and false for the progress bar. State 0 or 5
            // leaves the status text empty and passes false for both views.
            int words = state == 1 || state == 2 ? R.string.download_task : state == 3 ? R.string.dl61_paused
                : state == 4 ? R.string.str_download_result_status : state == 9 ? R.string.download_fail : 0;
            status.setText(words == 0 ? "" : status.getContext().getString(words));
            ViewBindingAdapter.setVisible(status, words != 0, null);
            ViewBindingAdapter.setVisible(progress, state == 1 || state == 2, null);
        }
        if ((dirty & 0x1CL) != 0) {
            Q(2, item.progress());
            Float value = item.progress().getValue();
            // A null progress counts as 0, and the float is truncated, so 42.9 is drawn as 42.
            progress.setProgress(value == null ? 0 : value.intValue());
        }
    }
}
