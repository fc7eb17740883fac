/*
 * Binds the download-history layout to a CardViewModel. It keeps dirty bits for the observed item
 * list (0x1), the model variable (0x2) and invalidateAll (0x4). executeBindings hands the model's
 * adapter and items to the RecyclerView and shows the list container only while the list is empty.
 * It also applies the banner's action state to the avatar, but only when the model was set or
 * everything was invalidated, so a change reported by the list leaves the banner alone.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BannerData;
import app.base.BindingState;
import app.binding.BindingComponent;
import app.binding.BoundLayout;
import app.download4.CardViewModel;
import app.widget.DiffList;
import focus.RecyclerBindingAdapter;
import focus.ViewBindingAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class RecyclerPanelBinding extends HeaderListBinding {
    public static final SparseIntArray viewIdToIndex;
    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    public long dirtyFlags = -1L;

    public RecyclerPanelBinding(View view) {
        // Builds an eight-element array. Indexes 0 to 3 are cast to the bound views below, and
        // viewIdToIndex places four more views at 4 to 7.
        this(null, view, BoundLayout.mapBindings(view, 8, null, viewIdToIndex));
    }

    private RecyclerPanelBinding(BindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view,
                (RelativeLayout) bindings[0],
                (AppCompatImageView) bindings[1],
                (LinearLayout) bindings[3],
                (RecyclerView) bindings[2]);

        // Clears each bound view's tag once it has been captured, then tags the root and schedules
        // the first full bind.
        this.headerLayout.setTag(null);
        this.avatarView.setTag(null);
        this.listContainer.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.header_bg, 4);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.simple_selector, 5);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.downloads_header, 6);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.profile_button, 7);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Only slot 0, the item list, is watched; a change from any other slot is ignored and
        // reported false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItems((DiffList) obj, fieldId);
    }
    private boolean onChangeItems(DiffList MODELItems, int fieldId) {
        // Field id 0 marks the list dirty; other field ids are not treated as a change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 ==  variableId) {
            this.viewModel = (CardViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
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
        CardViewModel viewModel = this.viewModel;
        // Any of the three bits reruns the list part; bits 0x2 and 0x4 also refresh the banner.
        long itemsDirty = 7L & dirtyFlags;
        boolean MODELItemsEmpty = false;
        BindingState MODELBannerAction;
        DiffList MODELItems;
        ItemBinding MODELAdapter;

        if (itemsDirty != 0L) {
            if (viewModel != null) {
                MODELAdapter = viewModel.getAdapter();
                MODELItems = viewModel.getItems();
            } else {
                MODELAdapter = null;
                MODELItems = null;
            }
            // Slot 0 is re-registered on every list pass, so a list swapped in with a new model is
            // the one observed.
            updateRegistration(0, MODELItems);
            // A null list counts as size 0. No model or an empty list gives true, and five items
            // give false.
            if ((MODELItems != null ? MODELItems.size() : 0) == 0) {
                MODELItemsEmpty = true;
            }
            // The banner is read only when the model was set or everything was invalidated. A
            // list-only change (0x1) leaves the action null and skips the avatar update.
            if ((dirtyFlags & 0x6L) != 0L) {
                BannerData MODELBanner;
                if (viewModel != null) {
                    MODELBanner = viewModel.getBanner();
                } else {
                    MODELBanner = null;
                }
                if (MODELBanner != null) {
                    MODELBannerAction = MODELBanner.action;
                } else {
                    MODELBannerAction = null;
                }
            } else {
                MODELBannerAction = null;
            }
        } else {
            MODELBannerAction = null;
            MODELAdapter = null;
            MODELItems = null;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            ViewBindingAdapter.applyState(this.avatarView, null, MODELBannerAction);
        }
        if (itemsDirty != 0L) {
            // The container's visibility follows emptiness, so it is shown while the list has no
            // items.
            ViewBindingAdapter.setVisible(this.listContainer, MODELItemsEmpty, null);
            RecyclerBindingAdapter.bindList(this.recyclerView, MODELAdapter, MODELItems, null, null, null, null, null, null, null, null);
        }
    }
}
