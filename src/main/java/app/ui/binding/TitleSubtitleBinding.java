/*
 * Binds a TitleSubtitleItem to three text views. The title observable goes to titleView, the
 * detail observable's text to detailView, and the item detail's state to subtitleView. Four dirty
 * bits drive passes: bit 0 the detail observable, bit 1 the title observable, bit 2 the item
 * variable, and bit 3 the all-dirty value from invalidateAll. executeBindings re-reads and
 * reapplies each view only when its mask, 13, 14 or 12, meets the snapshot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import focus.ViewBindingAdapter;
import bindingcore.DataBindingComponent;
import bindingcore.ViewBinding;
import listitem.ItemDetail;
import listitem.TitleSubtitleItem;
import app.widget.ObservableValue;
import app.text.TextBindingAdapter;
import app.base.BindingState;

public final class TitleSubtitleBinding extends ViewBinding {
    public static final int NO_FLAGS = 0;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public long dirtyFlags;
    public TitleSubtitleItem item;

    public TitleSubtitleBinding(DataBindingComponent component, View root, TextView titleView, TextView subtitleView, TextView detailView_thumbnailTitle_kind) {
        super(root, 2, component);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView_thumbnailTitle_kind;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is bit 3, which lies inside every mask, so a full pass refreshes all three views.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
        // Slot 0 is the detail observable and slot 1 the title observable, matching the
        // updateRegistration calls in executeBindings; any other slot is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            ObservableValue observableValue = (ObservableValue) observable;
            if (fieldId == 0) {
                synchronized (this) {
                    // Bit 1 falls in mask 14 only, so just the title is refreshed.
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        ObservableValue observableValue2 = (ObservableValue) observable;
        if ((fieldId == 0)) {
            synchronized (this) {
                // Bit 0 falls in mask 13 only, so just detailView is refreshed.
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            this.item = (TitleSubtitleItem) variable;
            synchronized (this) {
                // Bit 2 lies in masks 12, 13 and 14, so a new item refreshes all three views.
                this.dirtyFlags |= 4;
            }
            notifyChange();
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // These stay null when the item or its observable is null, and that null is still written
        // if the view's group is dirty.
        String title = null;
        BindingState state = null;
        String subtitle = null;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TitleSubtitleItem item = this.item;
        // 15 covers all four bits. Example: flags = 2 fails 13 and 12 but passes 14, so only the
        // title observable is re-read and re-registered.
        if ((15 & flags) != 0) {
            if ((flags & 13) != 0) {
                ObservableValue detailObservable = item != null ? item.getDetail() : null;
                updateRegistration(0, detailObservable);
                if (detailObservable != null) {
                    // Held in subtitle but written to detailView below.
                    subtitle = (String) detailObservable.getValue();
                }
            }
            if ((flags & 14) != 0) {
                ObservableValue titleObservable = item != null ? item.getTitle() : null;
                updateRegistration(1, titleObservable);
                if (titleObservable != null) {
                    title = (String) titleObservable.getValue();
                }
            }
            if ((flags & 12) != 0) {
                ItemDetail detail = item != null ? item.getItemDetail() : null;
                if (detail != null) {
                    // Applied to subtitleView below.
                    state = detail.binding;
                }
            }
        }
        // Each apply mask equals its compute mask, so a value left null because its group was
        // skipped is never written to a view.
        if ((14 & flags) != 0) {
            TextBindingAdapter.setText(this.titleView, title);
        }
        if ((12 & flags) != 0) {
            ViewBindingAdapter.bindState(this.subtitleView, null, state);
        }
        if ((13 & flags) != 0) {
            TextBindingAdapter.setText(this.detailView, subtitle);
        }
    }

}
