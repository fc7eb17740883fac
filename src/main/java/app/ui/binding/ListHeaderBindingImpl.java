/*
 * Connects the download tab sheet's views to a DownloadViewModel. Setting the model (O) or a full
 * reset (E) sets flag bits and asks for a rebind, and a field change reported to H sets its own
 * bit. w then takes and clears the bits under the lock. If a model is set, it refreshes the title
 * and rebuilds the list adapter and download click only when a model or reset bit is present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.R;

import app.download4.DownloadViewModel;

/**
 * The binding of dialog_download_tabs: the download tab sheet's list, title and subtitle, found by
 * id, and its view model (variable 1): the list shows its tabs, the title its title (with the count
 * chosen), and the download button runs its download of the chosen tabs (selectionListener).
 */
public final class ListHeaderBindingImpl extends ListHeaderBinding {

    /**
     * Starts with every bit set, so C reports pending work even before the constructor's E call.
     * The bits are 0x1 for model set, 0x2 for full reset and 0x4 for an observed field change.
     */
    public long dirtyFlags = -1L;

    private final View download;

    public ListHeaderBindingImpl(View root) {
        super(null, root,
            (RecyclerView) root.findViewById(R.id.list),
            (TextView) root.findViewById(R.id.title),
            (TextView) root.findViewById(R.id.subtitle));
        download = root.findViewById(R.id.tabs_download);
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
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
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
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        final DownloadViewModel model = viewModel;
        if (model == null) {
            // The flags are already cleared here, so bits raised while no model exists are
            // dropped. Setting the model later raises 0x1, which triggers the full bind.
            return;
        }
        Q(0, model.getTitle());
        title.setText(model.getTitle().getValue());
        // A title-only change leaves just 0x4, and 0x4 & 0x3 is 0, so the adapter and listener are
        // kept. After O or E the mask is nonzero and both are rebuilt.
        if ((dirty & 0x3L) != 0) {
            // Keeps an existing layout manager across rebinds.
            if (list.getLayoutManager() == null) {
                list.setLayoutManager(new LinearLayoutManager(list.getContext()));
            }
            focus.RecyclerBindingAdapter.setAdapter(list, model.getItemBindings(), model.getItems(), null, null, null, null, null, null, null, null);
            download.setOnClickListener(v -> model.getSelectionListener().actionFlow.execute(v));
        }
    }
}
