package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.imageview.ShapeableImageView;

/** The binding of item_website_detail: holds the views that the layout tags for it. */
public class ItemWebsiteDetailBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    /** The site this row shows; a tap opens it. */
    public app.ui.ItemState viewModel;

    public final FrameLayout layoutAt6;
    public final AppCompatImageView imageAt5;
    public final ShapeableImageView shapeImageAt2;
    public final LinearLayout layoutAt1;
    public final TextView textAt3;
    public final TextView textAt4;

    public ItemWebsiteDetailBinding(Object bindingComponent, View root, FrameLayout layoutAt6, AppCompatImageView imageAt5, ShapeableImageView shapeImageAt2, LinearLayout layoutAt1, TextView textAt3, TextView textAt4) {
        super(bindingComponent, root, 0);
        this.layoutAt6 = layoutAt6;
        this.imageAt5 = imageAt5;
        this.shapeImageAt2 = shapeImageAt2;
        this.layoutAt1 = layoutAt1;
        this.textAt3 = textAt3;
        this.textAt4 = textAt4;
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
        viewModel = (app.ui.ItemState) value;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        if (viewModel == null) return;
        app.ui.ItemState state = viewModel;
        textAt3.setText(state.getItem().getName());
        // The site's icon, the placeholder while none comes.
        app.util3.AppUtils.loadImage(shapeImageAt2, state.getItem().getIconUrl(), null, com.tools.web.hi.browser.R.drawable.home9_logo, null, null, null, null, null, null, null, null);
        // The site's description shows when it has one.
        String desc = state.getItem().getDesc();
        textAt4.setText(desc);
        textAt4.setVisibility(desc == null || desc.isEmpty() ? View.GONE : View.VISIBLE);
        getRoot().setOnClickListener(v -> state.getCallbacks().getOnClick().invoke());
        // The row's button adds the site to (or takes it from) the home page's shortcuts.
        imageAt5.setOnClickListener(v -> state.getCallbacks().getOnShortcutClick().invoke());
    }
}
