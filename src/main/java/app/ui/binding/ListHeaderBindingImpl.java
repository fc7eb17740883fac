package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.R;

import app.download4.DownloadViewModel;

/**
 * The binding of dialog_download_tabs: the download tab sheet's list, title and subtitle, found by
 * id, and its view model (variable 1). Nothing in the code says which view-model values the title
 * and subtitle show, so no view is bound to it.
 */
public final class ListHeaderBindingImpl extends ListHeaderBinding {

    public long dirtyFlags = -1L;

    public ListHeaderBindingImpl(View root) {
        super(null, root,
            (RecyclerView) root.findViewById(R.id.list),
            (TextView) root.findViewById(R.id.title),
            (TextView) root.findViewById(R.id.subtitle));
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
        viewModel = (DownloadViewModel) value;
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
    }
}
