package app.ui.binding;

import android.view.View;

/**
 * The binding of item_lang_sel_content, item_search_list_load_more, view_clear_cache_item, view_media_item: holds the views
 * that the layout tags for it. In item_lang_sel_content (variant 0) the row shows its language (HighlightedItem, variable 1)
 * and a tap picks it.
 */
public class SimpleItemBinding extends databinding.ViewBinding {

    public long dirtyFlags;

    /** Which of its layouts this binding was built for. */
    public final int variant;

    /** Variant 0: the language's name, and the row's language. */
    private final android.widget.TextView label;
    private app.translate.HighlightedItem language;

    public SimpleItemBinding(View root, int variant) {
        super(null, root, 0);
        this.variant = variant;
        this.label = variant == 0 ? (android.widget.TextView) mapBindings(root, 2, null, null)[1] : null;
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
        if (variant != 0 || variableId != 1 || !(value instanceof app.translate.HighlightedItem)) return false;
        language = (app.translate.HighlightedItem) value;
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        if (variant == 0 && language != null) {
            label.setText(language.getTextBinding().getValue());
            focus.ViewBindingAdapter.setOnClick(getRoot(), null, language.getEntityHolder());
        }
    }
}
