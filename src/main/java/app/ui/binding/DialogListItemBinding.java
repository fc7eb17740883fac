package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import app.home.background.HomeViewModel;
import app.home.background.MeMenuItem;
import app.widget.ObservableValue;
import focus.ViewBindingAdapter;

/**
 * One row of the list dialog ({@link HomeViewModel}'s {@link MeMenuItem}): the item's text, a check
 * that follows the item's visible value, and a click that runs the item's action (which flips it).
 * Bits: 0x1 visible value, 0x2 item, 0x4 full rebind.
 */
public final class DialogListItemBinding extends databinding.ViewBinding {

    public final CheckBox checkBox;

    public MeMenuItem mItem;

    public long dirtyFlags = -1L;

    public DialogListItemBinding(View root) {
        super(null, root, 1);
        this.checkBox = (CheckBox) root;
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
            dirtyFlags = 0x4L;
        }
        J();
    }

    @Override
    public boolean H(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean O(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        mItem = (MeMenuItem) value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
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
        MeMenuItem item = mItem;
        ObservableValue<Boolean> visible = item != null ? item.getVisible() : null;
        Q(0, visible);
        if ((dirty & 0x6L) != 0) {
            checkBox.setText(item != null ? item.getText() : null);
            ViewBindingAdapter.bindState(checkBox, null, item != null ? item.getActionCallback().action0 : null);
        }
        checkBox.setChecked(visible != null && Boolean.TRUE.equals(visible.getValue()));
    }
}
