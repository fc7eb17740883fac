/*
 * Binds a history-entry row, with its image, title, subtitle, footer and container, to a
 * HistoryEntryItem. Three live values each own a dirty bit: the image url in slot 0, the date
 * label in slot 1 and the menu state in slot 2. Setting the item sets 0x8 and invalidateAll sets
 * 0x10. executeBindings snapshots the bits and updates only the views whose inputs are in the
 * snapshot. The title and click-handler states come from plain getters, so they refresh only when
 * the item is set or everything is invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.base.BindingState;
import app.binding.BindingComponent;
import app.data.DetailModel;
import app.feed.DownloadHolder;
import app.feed.HistoryEntryItem;
import com.bumptech.glide.load.Transformation;
import app.text.TextBindingAdapter;
import app.util3.AppUtils;
import app.widget.ObservableValue;
import focus.ViewBindingAdapter;

public final class ShapeImageItemBinding extends ItemBaseBinding {
    /**
     * Places two more view ids at indexes 6 and 7 of the binding array.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * Bits: 0x1 image url, 0x2 date label, 0x4 menu state, 0x8 item set, 0x10 invalidateAll.
     */
    public long dirtyFlags;

    public ShapeImageItemBinding(BindingComponent dataBindingComponent, View view,
                                 FrameLayout containerView,
                                 ShapeableImageView imageView,
                                 TextView footerView,
                                 TextView subtitleText,
                                 TextView titleText) {
        super(dataBindingComponent, view,
                containerView, imageView, footerView, subtitleText, titleText);
    }

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.simple_selector, 6);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.menu_popup, 7);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Slot numbers match the registrations in executeBindings; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeImageUrl((ObservableValue) obj, fieldId);
            case 1 :
                return onChangeDateLabel((ObservableValue) obj, fieldId);
            case 2 :
                return onChangeMenuState((ObservableValue) obj, fieldId);
        }
        return false;
    }
    private boolean onChangeImageUrl(ObservableValue MODELImageUrl, int fieldId) {
        // Only field id 0 counts as a change, here and in the two handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateLabel(ObservableValue MODELDateLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuState(ObservableValue MODELMenuState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 ==  variableId) {
            // Variable id 1 is the only one accepted. It is stored in the base class's viewModel
            // field and cast back to HistoryEntryItem when bindings run.
            this.viewModel = (HistoryEntryItem) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyChange();
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HistoryEntryItem historyItem = (HistoryEntryItem) this.viewModel;
        // Mask 0x1d covers an image url or menu state change, a new item or an invalidate, which
        // are the inputs of loadImage. A date-label change (0x2) alone does not reload the image.
        long imageDirty = 0x1dL & dirtyFlags;
        // The placeholder resource id is passed only on passes that reload the image; on other
        // passes the 0 never reaches loadImage.
        int placeholderDrawable = imageDirty != 0L ? 2131232365 : 0;
        String MODELEntityGetTitle;
        BindingState MODELClickHandlerItems;
        BindingState MODELClickHandlerCounts;
        String MODELDateLabelGetValue;
        Object MODELImageUrlGetValue;
        Transformation MODELMenuStateGetValue;

        // Mask 0x1f covers any bit. With none set, all values stay null and every view update
        // below is skipped.
        if ((0x1fL & dirtyFlags) != 0L) {
            // Mask 0x18 means the item was set or everything invalidated. Only then are the entity
            // title and the handler's two states read, and a null item or handler leaves them
            // null.
            if ((dirtyFlags & 0x18L) != 0L) {
                DetailModel MODELEntity;
                DownloadHolder MODELClickHandler;
                if (historyItem != null) {
                    MODELEntity = historyItem.getEntity();
                    MODELClickHandler = historyItem.getClickHandler();
                } else {
                    MODELEntity = null;
                    MODELClickHandler = null;
                }
                MODELEntityGetTitle = MODELEntity != null ? MODELEntity.getTitle() : null;
                if (MODELClickHandler != null) {
                    MODELClickHandlerItems = MODELClickHandler.items;
                    MODELClickHandlerCounts = MODELClickHandler.counts;
                } else {
                    MODELClickHandlerItems = null;
                    MODELClickHandlerCounts = null;
                }
            } else {
                MODELEntityGetTitle = null;
                MODELClickHandlerItems = null;
                MODELClickHandlerCounts = null;
            }
            if (imageDirty != 0L) {
                ObservableValue MODELImageUrl;
                ObservableValue MODELMenuState;
                if (historyItem != null) {
                    MODELImageUrl = historyItem.getImageUrl();
                    MODELMenuState = historyItem.getMenuState();
                } else {
                    MODELImageUrl = null;
                    MODELMenuState = null;
                }
                // Slots 0 and 2 are re-registered on each image pass, so the values of a newly set
                // item are the ones observed.
                updateLiveDataRegistration(0, MODELImageUrl);
                updateLiveDataRegistration(2, MODELMenuState);
                if (MODELImageUrl != null) {
                    MODELImageUrlGetValue = MODELImageUrl.getValue();
                } else {
                    MODELImageUrlGetValue = null;
                }
                if (MODELMenuState != null) {
                    // The menu state's value is cast to a Glide Transformation; a null item or
                    // value yields null.
                    MODELMenuStateGetValue = (Transformation) MODELMenuState.getValue();
                } else {
                    MODELMenuStateGetValue = null;
                }
            } else {
                MODELImageUrlGetValue = null;
                MODELMenuStateGetValue = null;
            }
            // Mask 0x1a means the date label changed, or the item was set or everything
            // invalidated.
            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableValue MODELDateLabel;
                if (historyItem != null) {
                    MODELDateLabel = historyItem.getDateLabel();
                } else {
                    MODELDateLabel = null;
                }
                updateLiveDataRegistration(1, MODELDateLabel);
                if (MODELDateLabel != null) {
                    MODELDateLabelGetValue = (String) MODELDateLabel.getValue();
                } else {
                    MODELDateLabelGetValue = null;
                }
            } else {
                MODELDateLabelGetValue = null;
            }
        } else {
            MODELDateLabelGetValue = null;
            MODELEntityGetTitle = null;
            MODELClickHandlerItems = null;
            MODELClickHandlerCounts = null;
            MODELImageUrlGetValue = null;
            MODELMenuStateGetValue = null;
        }
        if ((0x18L & dirtyFlags) != 0L) {
            // The container takes the handler's items state and the footer takes its counts state.
            ViewBindingAdapter.applyState((FrameLayout) this.containerView, null, MODELClickHandlerItems);
            ViewBindingAdapter.applyState(this.footerView, null, MODELClickHandlerCounts);
            TextBindingAdapter.setText(this.titleText, MODELEntityGetTitle);
        }
        if (imageDirty != 0L) {
            // The menu state value reaches loadImage as its transformation. A null item passes a null
            // url and a null source.
            AppUtils.loadImage((ShapeableImageView) this.imageView, MODELImageUrlGetValue, null, placeholderDrawable, null, null, null, Boolean.TRUE, null, null, MODELMenuStateGetValue, null);
        }
        // Example: a date-label update sets only 0x2, so the subtitle text is the only view
        // rewritten.
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextBindingAdapter.setText(this.subtitleText, MODELDateLabelGetValue);
        }
    }
}
