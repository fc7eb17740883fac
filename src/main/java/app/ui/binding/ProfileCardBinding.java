/*
 * Binds an ItemViewModel to a card holding an avatar, a badge, a title, a subtitle, a divider and
 * a container. The view model's placeholder observable drives the avatar image. Its photo state,
 * state holder and flags drive the name, the formatted size, the badge image, the container state
 * and the divider's visibility. setVariable and observable changes set bits in dirtyFlags, and
 * executeBindings snapshots and clears them, then reapplies only the groups those bits select.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;

import focus.ViewBindingAdapter;
import bindingcore.ViewBinding;
import browse.BrowsePhotoState;
import format.ByteFormatter;
import app.util3.AppUtils;
import app.widget.ObservableValue;
import app.media3.ItemViewModel;
import app.media3.LazyStateHolder;
import app.text.TextBindingAdapter;
import app.base.BindingState;
import app.base.BindingState2;

public final class ProfileCardBinding extends ViewBinding {
    public ItemViewModel viewModel;
    public final ShapeableImageView avatar;
    public final AppCompatImageView badge;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View divider;
    public long dirtyFlags;
    public final LinearLayout container;

    public ProfileCardBinding(View root) {
        super(root, 1, null);
        // Seven slots with no id table: 0 is the RelativeLayout root, 1 the container, 2 to 4 the
        // avatar and the two texts, 5 the badge and 6 the divider.
        Object[] bindings = ViewBinding.mapBindings(root, 7, null, null);
        ShapeableImageView avatar = (ShapeableImageView) bindings[2];
        AppCompatImageView badge = (AppCompatImageView) bindings[5];
        TextView titleView = (TextView) bindings[3];
        TextView subtitleView = (TextView) bindings[4];
        View divider = (View) bindings[6];
        this.avatar = avatar;
        this.badge = badge;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        // -1 marks every bit pending until invalidateAll at the end of the constructor narrows it
        // to 4.
        this.dirtyFlags = -1L;
        this.avatar.setTag(null);
        this.badge.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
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
            // Bit 2 is the all-dirty bit. It lies in both masks 7 and 6, so a full pass reloads
            // the avatar and refreshes every text and state view.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, int dirtyIndex, Object observable) {
        // Slot 0 holds the placeholder observable registered during executeBindings; changes from
        // any other slot are ignored.
        if (fieldId != 0) {
            return false;
        }
        ObservableValue observableValue = (ObservableValue) observable;
        boolean changed = false;
        if ((dirtyIndex == 0)) {
            synchronized (this) {
                // Bit 0 is in mask 7 but not in mask 6, so a placeholder change only reloads the
                // avatar.
                this.dirtyFlags |= 1L;
            }
            changed = true;
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int index, Object value) {
        if (1 == index) {
            this.viewModel = (ItemViewModel) value;
            synchronized (this) {
                // Bit 1 marks a new view model and lies in both masks, so every view is refreshed.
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
            this.dirtyFlags = 0L;
        }

        ItemViewModel viewModel = this.viewModel;
        // bit 0: placeholder observable, bit 1: view model
        long avatarDirty = 7L & dirty;
        boolean hasActions = false;
        String name;
        BindingState2 stateBinding;
        BindingState detailState;
        String sizeText;
        Integer placeholder;
        // Example: flags = 1 (placeholder changed) gives 1 & 7 = 1 but 1 & 6 = 0. Only the
        // placeholder is re-read and the avatar reloaded, while texts and states keep their
        // current values because the apply step below checks mask 6 as well.
        if (avatarDirty != 0L) {
            if (((dirty & 6L) != 0L)) {
                BrowsePhotoState state;
                LazyStateHolder lazyState;
                int flags;
                if ((viewModel != null)) {
                    state = viewModel.getPhotoState();
                    lazyState = viewModel.getStateHolder();
                    flags = viewModel.getFlags();
                } else {
                    // With no view model, flags is 0 and the divider binds with false.
                    flags = 0;
                    state = null;
                    lazyState = null;
                }

                long size;
                if ((state != null)) {
                    size = state.getSize();
                    name = state.getFileName();
                } else {
                    // A missing photo state still yields a subtitle: size 0 is passed to
                    // ByteFormatter, so sizeText is its text for 0 rather than null.
                    size = 0L;
                    name = null;
                }

                if ((lazyState != null)) {
                    stateBinding = lazyState.stateValue;
                    detailState = lazyState.lazyValue;
                } else {
                    stateBinding = null;
                    detailState = null;
                }

                // Any nonzero flags value counts as having actions.
                hasActions = flags != 0;
                sizeText = ByteFormatter.format(size);
            } else {
                hasActions = false;
                stateBinding = null;
                name = null;
                detailState = null;
                sizeText = null;
            }

            ObservableValue placeholderObservable = viewModel != null ? viewModel.getPlaceholder() : null;
            // Re-registered on every avatar pass, so slot 0 follows the placeholder observable of
            // whichever view model is current.
            updateRegistration(0, placeholderObservable);
            // Null when there is no view model or no value; it is passed on as-is.
            placeholder = placeholderObservable != null ? (Integer) placeholderObservable.getValue() : null;
        } else {
            stateBinding = null;
            name = null;
            detailState = null;
            sizeText = null;
            placeholder = null;
        }

        if (avatarDirty != 0L) {
            // Only the placeholder argument is supplied; every other loadImage argument is null.
            AppUtils.loadImage(this.avatar, null, null, null, null, null, placeholder, null, null, null, null, null);
        }

        // Matches the compute mask, so values left null when only bit 0 fired are never written
        // over the views.
        if (((dirty & 6L) != 0L)) {
            ViewBindingAdapter.bindImage(this.badge, stateBinding);
            ViewBindingAdapter.bindState(this.container, null, detailState);
            TextBindingAdapter.setText(this.titleView, name);
            TextBindingAdapter.setText(this.subtitleView, sizeText);
            ViewBindingAdapter.bindVisibility(this.divider, hasActions, null);
        }
    }
}
