package app.ui.binding;

import android.view.View;

/** The binding of item_pdf_file_ad: holds the views that the layout tags for it. */
public class ItemPdfFileAdBinding extends databinding.ViewBinding {

    public long dirtyFlags;

    public ItemPdfFileAdBinding(View root) {
        super(null, root, 0);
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

    /** The ad row's model (variable 1) is taken; no view of this layout shows a value of it. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return variableId == 1;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
