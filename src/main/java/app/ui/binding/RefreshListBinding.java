/*
 * Binds a swipe-to-refresh list page to a FeedViewModel. Five observables, in slots 0 to 4, each
 * set one dirty bit from 0x1 to 0x10. Setting the model sets 0x20 and invalidateAll sets 0x40.
 * executeBindings snapshots these bits and refreshes only the views whose inputs appear in the
 * snapshot. It feeds the RecyclerView, toggles the header and content layouts, and sets the
 * caption and empty-state action. The slot 1 flag drives the swipe layout's refreshing indicator.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BindingState;
import app.binding.BindingComponent;
import app.binding.BoundLayout;
import app.feed.FeedViewModel;
import app.feed.StateHolderInit;
import app.launcher.ActivityLauncher;
import app.text.TextBindingAdapter;
import app.widget.DiffList;
import app.widget.ObservableValue;
import focus.RecyclerBindingAdapter;
import focus.ViewBindingAdapter;
import ui.binding.DataSource;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class RefreshListBinding extends ListRefreshBinding {
    /**
     * Places three more view ids at indexes 7 to 9 of the ten-slot array.
     */
    public static final SparseIntArray viewIdToIndex;
    public final TextView captionView;
    /**
     * Starts at -1 so the binding is pending until its first pass. executeBindings also adds 0x80
     * or 0x100 and 0x200 or 0x400 to its local copy for its own use.
     */
    public long dirtyFlags = -1L;

    public RefreshListBinding(View view) {
        this(null, view, BoundLayout.mapBindings(view, 10, null, viewIdToIndex));
    }

    private RefreshListBinding(BindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Indexes 1, 3, 4, 5, 6 and 8 go to the base class's views. Index 0 is a ConstraintLayout
        // used here only to clear its tag, and index 2 becomes captionView.
        super(dataBindingComponent, view,
                (ConstraintLayout) bindings[1],
                (AppCompatImageView) bindings[8],
                (ConstraintLayout) bindings[5],
                (RecyclerView) bindings[4],
                (SwipeRefreshLayout) bindings[3],
                (TextView) bindings[6]);

        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.captionView = (TextView) bindings[2];
        this.captionView.setTag(null);
        this.recyclerList.setTag(null);
        this.swipeLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.downloads_header, 7);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.downloads_bg, 8);
        viewIdToIndex.put(com.tools.web.hi.browser.R.id.downloads_pager, 9);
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
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Slot numbers match the registrations in executeBindings: 0 refreshEnabled, 1 emptyFlag,
        // 2 enabledFlag, 3 items, 4 counter. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return MODEL_REFRESH_ENABLED((ObservableValue) obj, fieldId);
            case 1 :
                return MODEL_EMPTYFLAG((ObservableValue) obj, fieldId);
            case 2 :
                return MODEL_ENABLEDFLAG((ObservableValue) obj, fieldId);
            case 3 :
                return MODEL_ITEMS((DiffList) obj, fieldId);
            case 4 :
                return MODEL_COUNTER((ObservableValue) obj, fieldId);
        }
        return false;
    }
    private boolean MODEL_REFRESH_ENABLED(ObservableValue MODEL_refreshEnabled, int fieldId) {
        // Only field id 0 counts as a change, here and in each handler below, and each handler
        // owns one bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean MODEL_EMPTYFLAG(ObservableValue MODEL_emptyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean MODEL_ENABLEDFLAG(ObservableValue MODEL_enabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean MODEL_ITEMS(DiffList MODEL_items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean MODEL_COUNTER(ObservableValue MODEL_counter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 ==  variableId) {
            // Only variable id 1 is accepted. It stores the model and sets 0x20, a bit that every
            // mask in executeBindings includes.
            this.listViewModel = (FeedViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x20L;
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
            // Snapshot and clear under the lock, so changes reported during the pass set new bits
            // and schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FeedViewModel listViewModel = this.listViewModel;
        boolean contentVisible;
        BindingState emptyAction;
        String captionText;
        ObservableValue emptyFlag;
        Boolean emptyFlagValue;
        boolean itemsEmpty;
        Boolean enabledFlagValue;
        Integer counterValue;
        DiffList items;
        ItemBinding adapter;
        BindingState listOptions;
        DataSource dataSource;
        boolean emptyFlagUnboxed;

        // Mask 0x7f covers all seven input bits. When none is set, every value keeps its null or
        // false default and all view updates below are skipped.
        if ((0x7fL & dirtyFlags) != 0L) {
            // Mask 0x61 means refreshEnabled changed, the model was set, or everything was
            // invalidated. The content layout is shown when refreshEnabled is false and hidden
            // when it is true.
            if ((dirtyFlags & 0x61L) != 0L) {
                ObservableValue refreshEnabled;
                if (listViewModel != null) {
                    refreshEnabled = listViewModel.getRefreshEnabled();
                } else {
                    refreshEnabled = null;
                }
                updateLiveDataRegistration(0, refreshEnabled);
                contentVisible = !BoundLayout.safeUnbox(refreshEnabled != null ? (Boolean) refreshEnabled.getValue() : null);
            } else {
                contentVisible = false;
            }
            // Mask 0x7c covers an enabledFlag, items or counter change, or a new model or
            // invalidate. The adapter, options, data source, enabledFlag and counter are re-read
            // together because bindList takes them as a group.
            if ((dirtyFlags & 0x7cL) != 0L) {
                ObservableValue enabledFlag;
                ObservableValue counter;
                if (listViewModel != null) {
                    adapter = listViewModel.getAdapter();
                    listOptions = listViewModel.getListOptions();
                    dataSource = listViewModel.getDataSource();
                    enabledFlag = listViewModel.getEnabledFlag();
                    counter = listViewModel.getCounter();
                } else {
                    enabledFlag = null;
                    counter = null;
                    adapter = null;
                    listOptions = null;
                    dataSource = null;
                }
                updateLiveDataRegistration(2, enabledFlag);
                updateLiveDataRegistration(4, counter);
                if (enabledFlag != null) {
                    enabledFlagValue = (Boolean) enabledFlag.getValue();
                } else {
                    enabledFlagValue = null;
                }
                if (counter != null) {
                    counterValue = (Integer) counter.getValue();
                } else {
                    counterValue = null;
                }
            } else {
                enabledFlagValue = null;
                counterValue = null;
                adapter = null;
                listOptions = null;
                dataSource = null;
            }
            // Mask 0x60 means only a new model or a full invalidate re-reads the mode and actions.
            // A null model gives mode 0, which selects the second string id.
            long modeDirty = dirtyFlags & 0x60L;
            if (modeDirty != 0L) {
                long mode;
                StateHolderInit actions;
                if (listViewModel != null) {
                    mode = listViewModel.getMode();
                    actions = listViewModel.getActions();
                } else {
                    mode = 0L;
                    actions = null;
                }
                // mode 88888 switches the caption to its alternate text
                boolean alternateMode = mode == 88888L;
                if (modeDirty != 0L) {
                    dirtyFlags |= alternateMode ? 256L : 128L;
                }
                emptyAction = actions != null ? actions.state : null;
                // Both numbers are resource ids passed to Resources.getString and resolved from
                // the caption view's resources.
                captionText = captionView.getResources().getString(alternateMode ? 2131951947 : 2131952388);
            } else {
                emptyAction = null;
                captionText = null;
            }
            // Mask 0x62 means emptyFlag changed, or the model was set or everything invalidated.
            // The unboxed value later drives the swipe layout's refreshing state.
            if ((dirtyFlags & 0x62L) != 0L) {
                if (listViewModel != null) {
                    emptyFlag = listViewModel.getEmptyFlag();
                } else {
                    emptyFlag = null;
                }
                updateLiveDataRegistration(1, emptyFlag);
                if (emptyFlag != null) {
                    emptyFlagValue = (Boolean) emptyFlag.getValue();
                } else {
                    emptyFlagValue = null;
                }
                emptyFlagUnboxed = BoundLayout.safeUnbox(emptyFlagValue);
            } else {
                emptyFlag = null;
                emptyFlagValue = null;
                emptyFlagUnboxed = false;
            }
            // Mask 0x7e covers everything except a refreshEnabled change. It re-reads the items
            // and re-registers slot 3, so the observed list follows the model's current one.
            if ((dirtyFlags & 0x7eL) != 0L) {
                if (listViewModel != null) {
                    items = listViewModel.getItems();
                } else {
                    items = null;
                }
                updateRegistration(3, items);
                // Mask 0x6a covers emptyFlag, items, model or invalidate, the inputs of header
                // visibility. A null or empty list sets 0x400 and a non-empty one sets 0x200.
                long listDirty = dirtyFlags & 0x6aL;
                if (listDirty != 0L) {
                    itemsEmpty = (items != null ? items.size() : 0) == 0;
                    if (listDirty != 0L) {
                        if (itemsEmpty) {
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                } else {
                    itemsEmpty = false;
                }
            } else {
                itemsEmpty = false;
                items = null;
            }
        } else {
            contentVisible = false;
            emptyAction = null;
            captionText = null;
            emptyFlag = null;
            emptyFlagValue = null;
            emptyFlagUnboxed = false;
            itemsEmpty = false;
            adapter = null;
            items = null;
            dataSource = null;
            listOptions = null;
            enabledFlagValue = null;
            counterValue = null;
        }
        boolean headerVisible;
        // Bit 0x400 needs the flag even when only items changed. With just 0x8 set, the 0x62 block
        // was skipped and emptyFlag is null here, so it is fetched again and re-registered in slot
        // 1.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (listViewModel != null) {
                emptyFlag = listViewModel.getEmptyFlag();
            }
            updateLiveDataRegistration(1, emptyFlag);
            emptyFlagUnboxed = BoundLayout.safeUnbox(emptyFlag != null ? (Boolean) emptyFlag.getValue() : emptyFlagValue);
            // The header is shown while the list is empty and the flag is false.
            headerVisible = !emptyFlagUnboxed;
        } else {
            headerVisible = false;
        }
        long listDirty = 0x6aL & dirtyFlags;
        // Example: 0 items with the flag false gives a visible header. 0 items with the flag true,
        // or 3 items, hide it. Without any 0x6a bit the header is not touched at all.
        if (listDirty == 0L || !itemsEmpty) {
            headerVisible = false;
        }
        if (listDirty != 0L) {
            ViewBindingAdapter.setVisible(this.headerLayout, headerVisible, null);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            ViewBindingAdapter.setVisible(this.contentLayout, contentVisible, null);
        }
        // The caption and empty-text action change only with a new model or a full invalidate.
        if ((0x60L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.captionView, captionText);
            ViewBindingAdapter.applyState(this.emptyText, null, emptyAction);
        }
        if ((dirtyFlags & 0x7cL) != 0L) {
            RecyclerView recyclerList = this.recyclerList;
            Boolean falseValue = Boolean.FALSE;
            // Only the adapter, items, data source, options, enabledFlag value and counter value
            // come from the model; the two FALSE arguments and the nulls are fixed.
            RecyclerBindingAdapter.bindList(recyclerList, adapter, items, dataSource, listOptions, enabledFlagValue, falseValue, falseValue, null, counterValue, null);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // The same unboxed flag that hides the header turns on the swipe layout's refreshing
            // indicator.
            ActivityLauncher.setRefreshing(this.swipeLayout, emptyFlagUnboxed);
        }
    }

    /** Inflates item_home_news_pageitem and binds it. */
    public static RefreshListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RefreshListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.item_home_news_pageitem, parent, attachToParent);
    }
}
