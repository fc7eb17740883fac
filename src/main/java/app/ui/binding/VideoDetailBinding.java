/*
 * Binds a TranslateViewModel3 to a search bar with an input, two icons, four linear layouts, a
 * suggestion list and two text views. Six model observables sit in registration slots 0 to 5, each
 * owning one dirty bit: 1, 2, 4, 8, 0x10 and 0x20. Setting the model adds 0x40, and invalidateAll
 * sets 0x80. executeBindings takes a snapshot of the bits and clears them. It reads and
 * re-registers only the observables whose bit, 0x40 or 0x80 is set, then writes each view only
 * when one of its source bits is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import core.BindingComponent;
import core.LayoutBinding;
import focus.RecyclerBindingAdapter;
import focus.ViewAttributeAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import ads.mediation.SwitchAdapter;
import app.base.BannerData;
import app.base.BindingState;
import app.text.TextBindingAdapter;
import app.translate.TransToggleState;
import app.translate.TranslateViewModel3;
import app.widget.DiffList;
import app.widget.ObservableValue;

public final class VideoDetailBinding extends SearchBarBinding {

    /**
     * Eight view ids fill binding slots 10 to 17.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(2131362578, 10);
        VIEW_INDEXES.put(2131364374, 11);
        VIEW_INDEXES.put(2131362836, 12);
        VIEW_INDEXES.put(2131363390, 13);
        VIEW_INDEXES.put(2131363424, 14);
        VIEW_INDEXES.put(2131364245, 15);
        VIEW_INDEXES.put(2131364426, 16);
        VIEW_INDEXES.put(2131362833, 17);
    }
    /**
     * Read only during a full bind (bit 0x80) and passed to setSwitchAdapter; assigning it later
     * does not set a flag or request a rebind.
     */
    public SwitchAdapter item;
    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings contains 0x80: 0xff, 0xc1, 0xc0, 0xc2, 0xc4,
            // 0xc8, 0xd0, 0xe0 and 0x80 itself. So one invalidate refreshes every view, including
            // the switch adapter that a model change alone skips.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
        boolean changed = false;
        long flag;
        // Slot numbers here match the updateValueRegistration and updateListRegistration calls in
        // executeBindings: slot 4 is the language DiffList, and slots 0 to 3 and 5 are single
        // values.
        switch (localFieldId) {
            case 0: {
                ObservableValue value = (ObservableValue) observable;
                flag = 1L;
                break;
            }
            case 1: {
                ObservableValue value = (ObservableValue) observable;
                flag = 2L;
                break;
            }
            case 2: {
                ObservableValue value = (ObservableValue) observable;
                flag = 4L;
                break;
            }
            case 3: {
                ObservableValue value = (ObservableValue) observable;
                flag = 8L;
                break;
            }
            case 4: {
                DiffList list = (DiffList) observable;
                flag = 0x10L;
                break;
            }
            case 5: {
                ObservableValue value = (ObservableValue) observable;
                flag = 0x20L;
                break;
            }
            default:
                return false;
        }
        // Only field id 0 sets the slot's bit; other field ids return false and leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= flag;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Variable id 1 is the only one accepted. Bit 0x40 appears in every mask except the
        // 0x80-only one, so a new model refreshes all views except the switch adapter.
        if (1 == variableId) {
            this.mViewModel = (TranslateViewModel3) variable;
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            notifyPropertyChanged();
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Copy and clear happen together under the lock, so a change arriving during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = 0L;
        }
        TranslateViewModel3 model = mViewModel;
        boolean sourceSelected;
        BindingState toggleState;
        String sourceLabel;
        String searchQuery;
        String targetLabel;
        BindingState enableState;
        BindingState disableState;
        DiffList items;
        ItemBinding itemBinder;
        boolean loading;
        BindingState bannerState;
        boolean noSelect;
        // each dirty flag bit marks one observable of the view model, 0x40 the view model itself, 0x80 the first bind
        if ((0xffL & flags) != 0L) {
            // 0xc1 is bit 1 plus 0x40 and 0x80. For example, a change to only the source-selected
            // value sets 0x01: this block runs, the 0xc0 block below does not, and the views that
            // use the 0xc0 values are skipped too, so their null locals are never written.
            if ((flags & 0xc1L) != 0L) {
                ObservableValue selected;
                if (model != null) {
                    selected = model.getSourceSelected();
                } else {
                    selected = null;
                }
                // Keeps slot 0 pointed at whichever observable the model holds now, or at null
                // when there is no model.
                updateValueRegistration(0, selected);
                sourceSelected = LayoutBinding.safeUnbox(selected != null ? (Boolean) selected.getValue() : null);
                // noSelect is always the inverse of sourceSelected when this block runs, so in
                // each pair of views below exactly one is selected.
                noSelect = !sourceSelected;
            } else {
                sourceSelected = false;
                noSelect = false;
            }
            // These states are plain fields and are not registered, so this binding reads them
            // again only when bit 0x40 or 0x80 is set, never on their own changes.
            if ((flags & 0xc0L) != 0L) {
                BannerData stateHolder;
                TransToggleState listener;
                if (model != null) {
                    stateHolder = model.getStateHolder();
                    listener = model.getListener();
                } else {
                    stateHolder = null;
                    listener = null;
                }
                // With no state holder, bannerState stays null and applyState receives null for
                // the trailing icon.
                bannerState = stateHolder != null ? stateHolder.state : null;
                if (listener != null) {
                    disableState = listener.disableLive;
                    toggleState = listener.toggleLive;
                    enableState = listener.enableLive;
                } else {
                    enableState = null;
                    disableState = null;
                    toggleState = null;
                }
            } else {
                bannerState = null;
                enableState = null;
                disableState = null;
                toggleState = null;
            }
            if ((flags & 0xc2L) != 0L) {
                ObservableValue loadingValue;
                if (model != null) {
                    loadingValue = model.getLoading();
                } else {
                    loadingValue = null;
                }
                updateValueRegistration(1, loadingValue);
                // The loading value is unboxed to a primitive; the null observable case is passed
                // through to safeUnbox.
                loading = LayoutBinding.safeUnbox(loadingValue != null ? (Boolean) loadingValue.getValue() : null);
            } else {
                loading = false;
            }
            if ((flags & 0xc4L) != 0L) {
                ObservableValue sourceValue;
                if (model != null) {
                    sourceValue = model.getSourceLabel();
                } else {
                    sourceValue = null;
                }
                updateValueRegistration(2, sourceValue);
                if (sourceValue != null) {
                    sourceLabel = (String) sourceValue.getValue();
                } else {
                    sourceLabel = null;
                }
            } else {
                sourceLabel = null;
            }
            if ((flags & 0xc8L) != 0L) {
                ObservableValue queryValue;
                if (model != null) {
                    queryValue = model.getSearchQuery();
                } else {
                    queryValue = null;
                }
                updateValueRegistration(3, queryValue);
                if (queryValue != null) {
                    searchQuery = (String) queryValue.getValue();
                } else {
                    searchQuery = null;
                }
            } else {
                searchQuery = null;
            }
            // The list and its item binder are read together, but only the list is registered in
            // slot 4. A change in list contents therefore re-reads the binder from the model and
            // calls setItems again.
            if ((flags & 0xd0L) != 0L) {
                if (model != null) {
                    items = model.getLanguageList();
                    itemBinder = model.getLanguageAdapter();
                } else {
                    items = null;
                    itemBinder = null;
                }
                updateListRegistration(4, items);
            } else {
                items = null;
                itemBinder = null;
            }
            if ((flags & 0xe0L) != 0L) {
                ObservableValue targetValue;
                if (model != null) {
                    targetValue = model.getTargetLabel();
                } else {
                    targetValue = null;
                }
                updateValueRegistration(5, targetValue);
                if (targetValue != null) {
                    targetLabel = (String) targetValue.getValue();
                } else {
                    targetLabel = null;
                }
            } else {
                targetLabel = null;
            }
        } else {
            // Reached only when no dirty bit is set, in which case every view write below is
            // skipped as well.
            targetLabel = null;
            sourceSelected = false;
            noSelect = false;
            loading = false;
            bannerState = null;
            toggleState = null;
            sourceLabel = null;
            searchQuery = null;
            disableState = null;
            enableState = null;
            itemBinder = null;
            items = null;
        }
        if ((0xc8L & flags) != 0L) {
            // The input text follows the search-query observable (bit 8).
            TextBindingAdapter.setText(searchInput, searchQuery);
        }
        if ((0x80L & flags) != 0L) {
            // Set only during a full bind (0x80); a new model or any observable change does not
            // re-apply it.
            TextBindingAdapter.setSwitchAdapter(searchInput, item);
        }
        if ((flags & 0xc0L) != 0L) {
            // The four states go to the leading icon, trailing icon, filter layout and tag layout
            // respectively, with null for applyState's second argument.
            ViewAttributeAdapter.applyState(leadingIcon, null, toggleState);
            ViewAttributeAdapter.applyState(trailingIcon, null, bannerState);
            ViewAttributeAdapter.applyState(filterLayout, null, disableState);
            ViewAttributeAdapter.applyState(tagLayout, null, enableState);
        }
        if ((flags & 0xc1L) != 0L) {
            // filterLayout and emptyText are selected when the source is not selected; tagLayout
            // and countText are selected when it is.
            filterLayout.setSelected(noSelect);
            tagLayout.setSelected(sourceSelected);
            emptyText.setSelected(noSelect);
            countText.setSelected(sourceSelected);
        }
        if ((0xc2L & flags) != 0L) {
            // sortLayout's visibility is driven by the loading value (bit 2).
            ViewAttributeAdapter.setVisible(sortLayout, loading, null);
        }
        if ((0xd0L & flags) != 0L) {
            // Passes the item binder and language list to the suggestion RecyclerView, with null
            // for every other adapter option.
            RecyclerBindingAdapter.setItems(suggestionList, itemBinder, items, null, null, null, null, null, null, null, null);
        }
        if ((0xe0L & flags) != 0L) {
            // emptyText shows the target label (bit 0x20), and countText below shows the source
            // label (bit 4).
            TextBindingAdapter.setText(emptyText, targetLabel);
        }
        if ((flags & 0xc4L) != 0L) {
            TextBindingAdapter.setText(countText, sourceLabel);
        }
    }

    public VideoDetailBinding(BindingComponent bindingComponent, View root, EditText editText, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RecyclerView recyclerView, TextView textView, TextView textView2, View view) {
        super(bindingComponent, root, editText, frameLayout, appCompatImageView, appCompatImageView2, linearLayout, linearLayout2, linearLayout3, linearLayout4, recyclerView, textView, textView2, view);
    }
}
