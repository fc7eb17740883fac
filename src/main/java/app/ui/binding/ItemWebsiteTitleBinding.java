/*
 * Shows a CategoryItemState as a category header row. setVariable keeps it under id 1 and
 * invalidates, and executeBindings puts the category name into textAt2 and loads the icon URL into
 * shapeImageAt1. layoutAt4 and textAt3 are held but not written here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.material.imageview.ShapeableImageView;

/** The binding of item_website_title: holds the views that the layout tags for it. */
public class ItemWebsiteTitleBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    /** The category header this row shows. */
    public app.ui.CategoryItemState viewModel;

    public final FrameLayout layoutAt4;
    public final ShapeableImageView shapeImageAt1;
    public final TextView textAt2;
    public final TextView textAt3;

    /**
     * The constructor does not invalidate, so nothing is pending until a model is set or
     * invalidateAll is called.
     */
    public ItemWebsiteTitleBinding(Object bindingComponent, View root, FrameLayout layoutAt4, ShapeableImageView shapeImageAt1, TextView textAt2, TextView textAt3) {
        super(bindingComponent, root, 0);
        this.layoutAt4 = layoutAt4;
        this.shapeImageAt1 = shapeImageAt1;
        this.textAt2 = textAt2;
        this.textAt3 = textAt3;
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
        // The list binds each row's state in variable slot 1.
        if (variableId != 1) return false;
        // A non-null value of another type throws ClassCastException. Null is accepted and leaves
        // the views as they were on the next pass.
        viewModel = (app.ui.CategoryItemState) value;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Each step checks for null on its own, so with no model neither the name nor the icon is
        // touched.
        if (viewModel != null) textAt2.setText(viewModel.getCategoryName());
        // The header's icon, the placeholder while none comes.
        if (viewModel != null) app.util3.AppUtils.loadImage(shapeImageAt1, viewModel.getIconUrl(), null, com.tools.web.hi.browser.R.drawable.home9_logo, null, null, null, null, null, null, null, null);
    }
}
