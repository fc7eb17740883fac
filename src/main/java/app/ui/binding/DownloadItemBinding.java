package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import G0.u_2;

import app.download4.TabItem;
import com.tools.web.hi.browser.R;

/**
 * The binding of download_item, the row of one download tab: the tab item (variable 1), whose file
 * name the row shows.
 */
public final class DownloadItemBinding extends u_2 {

    public TabItem item;

    public final TextView name;

    public long dirtyFlags = -1L;

    public DownloadItemBinding(View root) {
        super(root, 0, null);
        name = root.findViewById(R.id.tab_name);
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
            dirtyFlags = 0x2L;
        }
        J();
    }

    @Override
    public boolean H(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean O(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        item = (TabItem) value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        J();
        return true;
    }

    @Override
    public void w() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        if (item != null) {
            name.setText(item.fileName().getValue());
        }
    }
}
