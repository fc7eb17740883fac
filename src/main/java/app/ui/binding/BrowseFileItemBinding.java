/*
 * Binds one file cell to an EntityViewModel: the title follows an observable string, while the
 * row's action, the more button and the picture come from the view model's entity and action
 * holder. setVariable and changes to the observed title set dirty bits, and executeBindings takes
 * and clears them in one locked step before redrawing. Bit 4, set by invalidateAll, marks a full
 * rebind alongside bits 1 and 2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.media3.EntityViewModel;
import app.media3.FlowStateHolder;
import app.text.TextBindingAdapter;
import app.util3.AppUtils;
import app.widget.ObservableValue;
import browse.BrowsePhotoState;
import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import bindingcore.ViewBinding;
import focus.ViewBindingAdapter;

/**
 * The binding of item_list_browse_file: a file cell of PlaylistViewModel's image and video grid,
 * shown by its picture and name (an HLS download by its title), the cell and its more button
 * running the EntityViewModel's actions. Dirty bits: 1 = title, 2 = view model.
 */
public final class BrowseFileItemBinding extends ViewBinding {
    public EntityViewModel viewModel;
    public final LinearLayout rowView;
    public final TextView titleView;
    public final AppCompatImageView moreView;
    public final ShapeableImageView imageView;
    private long dirtyFlags;

    public BrowseFileItemBinding(View root) {
        super(root, 1, null);
        Object[] bindings = ViewBinding.mapBindings(root, 4, null, null);
        this.rowView = (LinearLayout) bindings[0];
        this.titleView = (TextView) bindings[1];
        this.moreView = (AppCompatImageView) bindings[2];
        this.imageView = (ShapeableImageView) bindings[3];
        this.rowView.setTag(null);
        this.titleView.setTag(null);
        this.moreView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // Starts with bit 4, so the first executeBindings draws everything, including the picture.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, int dirtyIndex, Object observable) {
        // Only field 0, the title registered in executeBindings, at dirty index 0 sets bit 1;
        // every other change returns false.
        if (fieldId != 0 || dirtyIndex != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int index, Object value) {
        // Index 1 is the view model; it sets bit 2 so the next pass also rebinds the action and
        // the picture.
        if (1 == index) {
            this.viewModel = (EntityViewModel) value;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            this.notifyChange();
            this.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Clearing inside the lock means a change that arrives during binding sets fresh bits
            // for a later pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        EntityViewModel viewModel = this.viewModel;
        ObservableValue<String> titleLive = viewModel != null ? viewModel.getTitleLive() : null;
        // Registers field 0 on every pass, so the title observed is always the current view
        // model's.
        updateRegistration(0, titleLive);
        String title = titleLive != null ? titleLive.getValue() : null;
        // The title is the file's path until an HLS download's own title replaces it: a path shows as its name.
        BrowsePhotoState entity = viewModel != null ? viewModel.getEntity() : null;
        // The text is set on every pass whatever the dirty bits; with no entity the title is shown
        // unchanged.
        TextBindingAdapter.setText(this.titleView, entity != null && entity.path.equals(title) ? entity.getFileName() : title);
        // Mask 6 is bits 2 and 4: after construction dirty is 4 and 4 & 6 = 4, so this block runs;
        // a title change alone gives 1 & 6 = 0 and skips it.
        if ((dirty & 6L) != 0L) {
            FlowStateHolder actions = viewModel != null ? viewModel.getActions() : null;
            ViewBindingAdapter.bindState(this.rowView, null, actions != null ? actions.lazyValue : null);
            ViewBindingAdapter.bindImage(this.moreView, actions != null ? actions.stateValue : null);
            AppUtils.loadImage(this.imageView, entity != null ? entity.path : null, null, R.drawable.ic_file_type_other, null, null, null, null, null, null, null, null);
        }
    }
}
