/*
 * Binds the folder list's recycler to a FolderViewModel: setVariable stores the model and marks
 * bit 1, invalidateAll marks bit 2, and either queues a rebind. executeBindings takes and clears
 * the dirty bits under the lock, then passes the model's list and item adapters to
 * RecyclerBindingAdapter.bindList, or nulls when no model is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.FolderViewModel;
import focus.RecyclerBindingAdapter;

/**
 * The binding of activity_bookmark_select_folder: the list shows the view model's folders
 * (FolderViewModel's items, each in its own row layout). Dirty bits: 1 = view model, 2 = full rebind.
 */
public class ActivityBookmarkSelectFolderBinding extends databinding.ViewBinding {

    public long dirtyFlags;
    public final RecyclerView recycler;
    public FolderViewModel viewModel;

    public ActivityBookmarkSelectFolderBinding(View root) {
        this(root, mapBindings(root, 2, null, null));
    }

    private ActivityBookmarkSelectFolderBinding(View root, Object[] views) {
        super(null, root, 0);
        recycler = (RecyclerView) views[1];
        recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 1 is the view model; any other id is refused with false.
        if (variableId != 1) {
            return false;
        }
        viewModel = (FolderViewModel) value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        FolderViewModel model = viewModel;
        // 3 covers both bits, so a new model or a full rebind rebinds the list; with no bits set
        // nothing is bound.
        if ((dirty & 3L) != 0L) {
            RecyclerBindingAdapter.bindList(recycler, model != null ? model.getListAdapter() : null,
                model != null ? model.getItemAdapter() : null, null, null, null, null, null, null, null, null);
        }
    }
}
