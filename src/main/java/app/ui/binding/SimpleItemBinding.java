package app.ui.binding;

import android.view.View;

/** The binding of item_lang_sel_content, item_search_list_load_more, view_clear_cache_item, view_media_item: holds the views that the layout tags for it. */
public class SimpleItemBinding extends databinding.ViewBinding {

    public long dirtyFlags;

    /** Which of its layouts this binding was built for. */
    public final int variant;

    public SimpleItemBinding(View root, int variant) {
        super(null, root, 0);
        this.variant = variant;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
