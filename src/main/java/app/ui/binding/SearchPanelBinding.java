/*
 * Binds a search screen's views to a SearchViewModel and tracks what changed in a long of dirty
 * bits. H sets bits 0x1 to 0x80 when one of eight observed view-model values reports fieldId 0, O
 * sets 0x100 when the view model is replaced, and E sets 0x200 for a full rebind. w snapshots and
 * clears those bits, re-reads only the values whose masks intersect the snapshot, derives
 * visibility flags that combine several values, and writes the results into the views inherited
 * from SearchPanelBindingBase. Every view-writing mask contains 0x300, so a rebind or a new view
 * model refreshes all views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.VisibleFlexboxLayout;

import app.base.BindingState;
import app.ui.bridge.ListenerAdapter;
import app.widget.DiffList;
import app.widget.ObservableValue;
import focus.RecyclerBindingAdapter;
import focus.ViewAdapters;
import dimension.DisplayUnits;
import search.ActionHolder;
import search.SearchViewModel;
import app.text.TextBindingAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import app.util3.AppUtils;

public final class SearchPanelBinding extends SearchPanelBindingBase {
    /**
     * Bit map: 0x1 history adapter, 0x2 message text, 0x4 secondary items, 0x8 engine index, 0x10
     * network state, 0x20 query text, 0x40 primary items, 0x80 suggestion adapter, 0x100 view
     * model, 0x200 full rebind. Higher bits are derived inside w on a local copy and are never
     * stored here.
     */
    public long dirtyFlags;

    /**
     * Not attached: the listener attached to searchInput during a full rebind (bit 0x200) is the
     * one the mapper sets, changeListener. Replacing it later has no effect until E runs again.
     */
    public ListenerAdapter dataItem;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public SearchPanelBinding(androidx.databinding.DataBindingComponent component, View root, EditText searchInput, FrameLayout leadingFrame,
                              FrameLayout trailingFrame, FrameLayout contentFrame,
                              VisibleFlexboxLayout tagFlexLayout, VisibleFlexboxLayout chipFlexLayout,
                              FrameLayout suggestionFrame,
                              AppCompatImageView backIcon, AppCompatImageView clearIcon, AppCompatImageView micIcon, AppCompatImageView shareIcon, AppCompatImageView moreIcon,
                              LinearLayout historyLayout, LinearLayout bookmarkLayout,
                              RelativeLayout headerLayout, RecyclerView suggestionList, RecyclerView historyList, TextView titleText, TextView subtitleText) {
        super(component, root, searchInput, leadingFrame, trailingFrame, contentFrame, tagFlexLayout, chipFlexLayout, suggestionFrame, backIcon, clearIcon, micIcon, shareIcon, moreIcon, historyLayout, bookmarkLayout, headerLayout, suggestionList, historyList, titleText, subtitleText);
    }

    static {
        viewIdMap.put(2131362883, 18);
        viewIdMap.put(2131363867, 19);
        viewIdMap.put(2131363424, 20);
        viewIdMap.put(2131363426, 21);
        viewIdMap.put(2131362832, 22);
    }

    /**
     * True while any observed, view-model or rebind bit is pending.
     */
    @Override
    public final boolean C() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Overwrites the flags rather than ORing into them, which drops pending field bits; nothing is
     * lost because every mask under which w writes views includes 0x200.
     */
    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 512;
        }
        J();
    }

    /**
     * localFieldId is the same index that w passes to R or Q for each observed value, from 0 for
     * the history adapter to 7 for the suggestion adapter; ids outside 0 to 7 return false.
     */
    @Override
    public final boolean H(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHistoryAdapter((DiffList) object, fieldId);
            case 1:
                return onChangeViewModelMessageText((ObservableValue) object, fieldId);
            case 2:
                return onChangeViewModelSecondaryItems((androidx.databinding.ObservableArrayList) object, fieldId);
            case 3:
                return onChangeViewModelEngineIndex((ObservableValue) object, fieldId);
            case 4:
                return onChangeViewModelNetworkState((ObservableValue) object, fieldId);
            case 5:
                return onChangeViewModelQueryText((ObservableValue) object, fieldId);
            case 6:
                return onChangeViewModelPrimaryItems((androidx.databinding.ObservableArrayList) object, fieldId);
            case 7:
                return onChangeViewModelSuggestionAdapter((DiffList) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks bit 0x1 and returns true; any other fieldId leaves the flags unchanged
     * and returns false. The seven handlers below repeat this pattern with bits 0x2 to 0x80.
     */
    private boolean onChangeViewModelHistoryAdapter(DiffList item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessageText(ObservableValue item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondaryItems(androidx.databinding.ObservableArrayList item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEngineIndex(ObservableValue item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNetworkState(ObservableValue item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQueryText(ObservableValue item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrimaryItems(androidx.databinding.ObservableArrayList item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSuggestionAdapter(DiffList item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variableId 1 is accepted. The value is cast to SearchViewModel, so any other type
     * throws ClassCastException; then bit 0x100 is set and q and J are called in that order. Other
     * ids change nothing and return false.
     */
    @Override
    public final boolean O(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.viewModel = (SearchViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            q();
            J();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Runs in three stages: read each view-model value whose group is dirty, derive flags that
     * depend on two values, then write to a view only when its mask is dirty.
     */
    @Override
    public final void w() {
        // Shadows the field, so the derived bits ORed in below last only for this pass.
        long dirtyFlags;
        // Copies and clears under one lock, so a change reported while views are being written
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every branch of this pass uses the same view model.
        SearchViewModel viewModel = this.viewModel;
        boolean networkStateValue;
        BindingState clickWrapper;
        BindingState firstWrapper;
        DiffList historyAdapter;
        ItemBinding historyBinding;
        int primaryItemsSize;
        BindingState secondWrapper;
        BindingState micWrapper;
        boolean queryNotEmpty;
        boolean queryEmpty;
        int queryLength;
        String queryText;
        ObservableValue queryTextObservable;
        DiffList suggestionAdapter;
        String messageText;
        androidx.databinding.ObservableArrayList secondaryItems;
        androidx.databinding.ObservableArrayList primaryItems;
        boolean primaryItemsVisible;
        ItemBinding suggestionBinding;
        Integer engineIndex;
        // The field only ever holds bits within 0x3ff, so a zero result here means nothing
        // changed. The else branch then leaves every value null or false, and no later mask
        // matches.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    historyAdapter = viewModel.getHistoryAdapter();
                    historyBinding = viewModel.getHistoryBinding();
                } else {
                    historyAdapter = null;
                    historyBinding = null;
                }
                // Index 0 here is the case that H maps to bit 0x1.
                R(0, historyAdapter);
            } else {
                historyAdapter = null;
                historyBinding = null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableValue messageTextObservable;
                if (viewModel != null) {
                    messageTextObservable = viewModel.getMessageText();
                } else {
                    messageTextObservable = null;
                }
                Q(1, messageTextObservable);
                // A missing view model or observable yields null text, which is still written to
                // titleText.
                if (messageTextObservable != null) {
                    messageText = (String) messageTextObservable.getValue();
                } else {
                    messageText = null;
                }
            } else {
                messageText = null;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    secondaryItems = viewModel.getSecondaryItems();
                } else {
                    secondaryItems = null;
                }
                R(2, secondaryItems);
            } else {
                secondaryItems = null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableValue engineIndexObservable;
                if (viewModel != null) {
                    engineIndexObservable = viewModel.getEngineIndex();
                } else {
                    engineIndexObservable = null;
                }
                Q(3, engineIndexObservable);
                if (engineIndexObservable != null) {
                    engineIndex = (Integer) engineIndexObservable.getValue();
                } else {
                    engineIndex = null;
                }
            } else {
                engineIndex = null;
            }
            // The mask includes the query bit 0x20 because the suggestion frame needs both the
            // network state and an empty query.
            long networkStateFlags = dirtyFlags & 0x330L;
            if (networkStateFlags != 0) {
                ObservableValue networkStateObservable;
                if (viewModel != null) {
                    networkStateObservable = viewModel.getNetworkState();
                } else {
                    networkStateObservable = null;
                }
                Q(4, networkStateObservable);
                networkStateValue = G0.u_2.L(networkStateObservable != null ? (Boolean) networkStateObservable.getValue() : null);
                // A true state sets 0x8000, which later makes w fetch the query if this stage
                // skipped it.
                if (networkStateFlags != 0) {
                    if (networkStateValue) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                networkStateValue = false;
            }
            // Mask 0x364 covers every consumer of the query, including both item lists, because an
            // empty query gates their visibility. Example with only 0x20 dirty: the text "abc"
            // gives length 3 and queryEmpty false, so 0x1000 and 0x10000 are set, neither list is
            // read, and historyLayout and bookmarkLayout receive false.
            if ((dirtyFlags & 0x364L) != 0) {
                if (viewModel != null) {
                    queryTextObservable = viewModel.getQueryText();
                } else {
                    queryTextObservable = null;
                }
                Q(5, queryTextObservable);
                if (queryTextObservable != null) {
                    queryText = (String) queryTextObservable.getValue();
                } else {
                    queryText = null;
                }
                if (queryText != null) {
                    queryLength = queryText.length();
                } else {
                    // A null text counts as length 0, and therefore as empty.
                    queryLength = 0;
                }
                if (queryLength == 0) {
                    queryEmpty = true;
                } else {
                    queryEmpty = false;
                }
                // The empty marker 0x2000 makes w read the secondary items later; 0x1000 leaves
                // them unread.
                if ((dirtyFlags & 0x324L) != 0) {
                    if (queryEmpty) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // The primary items follow the same pattern: 0x20000 triggers a re-read, 0x10000
                // does not.
                if ((dirtyFlags & 0x360L) != 0) {
                    if (queryEmpty) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x320L) != 0) {
                    if (queryLength > 0) {
                        queryNotEmpty = true;
                    } else {
                        queryNotEmpty = false;
                    }
                } else {
                    queryNotEmpty = false;
                }
            } else {
                queryTextObservable = null;
                queryText = null;
                queryLength = 0;
                queryEmpty = false;
                queryNotEmpty = false;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    primaryItems = viewModel.getPrimaryItems();
                } else {
                    primaryItems = null;
                }
                R(6, primaryItems);
                if (primaryItems != null) {
                    primaryItemsSize = primaryItems.size();
                } else {
                    primaryItemsSize = 0;
                }
                // Visible only with at least one item; a null list counts as size 0.
                if (primaryItemsSize > 0) {
                    primaryItemsVisible = true;
                } else {
                    primaryItemsVisible = false;
                }
            } else {
                primaryItems = null;
                primaryItemsSize = 0;
                primaryItemsVisible = false;
            }
            // When callbacks exist, the break skips the nulling below. Otherwise all four wrappers
            // are null, and when 0x300 is dirty null reaches every setOnClick call.
            callbacks: {
                if ((dirtyFlags & 0x300L) != 0) {
                    ActionHolder viewModelCallbacksGet;
                    if (viewModel != null) {
                        viewModelCallbacksGet = viewModel.getCallbacks();
                    } else {
                        viewModelCallbacksGet = null;
                    }
                    if (viewModelCallbacksGet != null) {
                        micWrapper = viewModelCallbacksGet.micWrapper;
                        secondWrapper = viewModelCallbacksGet.secondWrapper;
                        clickWrapper = viewModelCallbacksGet.clickWrapper;
                        firstWrapper = viewModelCallbacksGet.firstWrapper;
                        break callbacks;
                    }
                }
                clickWrapper = null;
                secondWrapper = null;
                firstWrapper = null;
                micWrapper = null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    suggestionAdapter = viewModel.getSuggestionAdapter();
                    suggestionBinding = viewModel.getSuggestionBinding();
                } else {
                    suggestionAdapter = null;
                    suggestionBinding = null;
                }
                R(7, suggestionAdapter);
            } else {
                suggestionAdapter = null;
                suggestionBinding = null;
            }
        } else {
            clickWrapper = null;
            suggestionBinding = null;
            suggestionAdapter = null;
            firstWrapper = null;
            engineIndex = null;
            micWrapper = null;
            secondWrapper = null;
            queryNotEmpty = false;
            networkStateValue = false;
            queryText = null;
            primaryItems = null;
            messageText = null;
            primaryItemsSize = 0;
            secondaryItems = null;
            queryLength = 0;
            queryEmpty = false;
            queryTextObservable = null;
            primaryItemsVisible = false;
            historyBinding = null;
            historyAdapter = null;
        }
        // The query text is read again when only the network state asked for it
        if ((dirtyFlags & 0x8000L) != 0) {
            // Example with only 0x10 dirty and the network state true: the 0x364 group was
            // skipped, so queryText is null and queryLength is 0. This block fetches the query,
            // and an empty string sets queryEmpty true for the suggestion frame.
            if (viewModel != null) {
                queryTextObservable = viewModel.getQueryText();
            }
            Q(5, queryTextObservable);
            if (queryTextObservable != null) {
                queryText = (String) queryTextObservable.getValue();
            }
            // If the text is still null, the fallback is queryLength, which is 0 when the query
            // was not read, so a missing query counts as empty.
            if ((queryText != null ? queryText.length() : queryLength) == 0) {
                queryEmpty = true;
            }
            else {
                queryEmpty = false;
            }
            // These mask tests repeat because this block can run when stage one skipped the query;
            // with only 0x10 dirty neither mask matches, so no list markers are set.
            if ((dirtyFlags & 0x324L) != 0) {
                if (queryEmpty) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x360L) != 0) {
                if (queryEmpty) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        // Ternary precedence makes this (0x330 dirty and network state true) ? queryEmpty : false.
        boolean networkStateAndQueryEmpty = (dirtyFlags & 0x330L) != 0 && networkStateValue ? queryEmpty : false;
        boolean secondaryItemsVisible;
        // Secondary items are read only under the empty-query marker; otherwise this flag stays
        // false. Example: an empty query with three secondary items gives true.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                secondaryItems = viewModel.getSecondaryItems();
            }
            R(2, secondaryItems);
            if ((secondaryItems != null ? secondaryItems.size() : 0) > 0) {
                secondaryItemsVisible = true;
            } else {
                secondaryItemsVisible = false;
            }
        } else {
            secondaryItemsVisible = false;
        }
        // For an empty query the primary visibility is recomputed; a null list falls back to
        // primaryItemsSize from stage one.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModel != null) {
                primaryItems = viewModel.getPrimaryItems();
            }
            R(6, primaryItems);
            if ((primaryItems != null ? primaryItems.size() : primaryItemsSize) > 0) {
                primaryItemsVisible = true;
            } else {
                primaryItemsVisible = false;
            }
        }
        // For the 0x324 group, a non-empty query forces secondaryItemsVisible to false, and
        // subtitleVisibility becomes VISIBLE or GONE to match it. The VISIBLE default in the else
        // branch is never applied, because the subtitle write also requires 0x324.
        long subtitleFlags = dirtyFlags & 0x324L;
        int subtitleVisibility;
        if (subtitleFlags != 0) {
            if (!queryEmpty) {
                secondaryItemsVisible = false;
            }
            if (subtitleFlags != 0) {
                dirtyFlags |= secondaryItemsVisible ? 0x800L : 0x400L;
            }
            subtitleVisibility = secondaryItemsVisible ? View.VISIBLE : View.GONE;
        } else {
            secondaryItemsVisible = false;
            subtitleVisibility = View.VISIBLE;
        }
        long bookmarkFlags = dirtyFlags & 0x360L;
        // True only when the 0x360 group is dirty, the query is empty and the primary list has
        // items.
        boolean bookmarkVisible = bookmarkFlags != 0 ? queryEmpty ? primaryItemsVisible : false : false;
        // backIcon and historyList both receive true only for a non-empty query, alongside the
        // text written into searchInput.
        if ((dirtyFlags & 0x320L) != 0) {
            TextBindingAdapter.setText(this.searchInput, queryText);

            ViewAdapters.setVisible(this.backIcon, queryNotEmpty, null);

            ViewAdapters.setVisible(this.historyList, queryNotEmpty, null);
        }
        // Reached only on a full rebind; a new view model alone (0x100) does not re-run it.
        if ((dirtyFlags & 0x200L) != 0) {

            TextBindingAdapter.setTextChangeListener(this.searchInput, (androidx.databinding.InverseBindingListener) changeListener);
        }
        // The flex layouts get the item lists, primary to tagFlexLayout and secondary to
        // chipFlexLayout. Each also gets an int from DisplayUnits.applyDimension, called with 1
        // and 4.0f on every write.
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.datastore.preferences.protobuf.q0_2.z(this.tagFlexLayout, primaryItems, (int) DisplayUnits.applyDimension("getDisplayMetrics(...)", 1, 4.0f));

            ViewAdapters.setVisible(this.clearIcon, primaryItemsVisible, null);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.datastore.preferences.protobuf.q0_2.z(this.chipFlexLayout, secondaryItems, (int) DisplayUnits.applyDimension("getDisplayMetrics(...)", 1, 4.0f));
        }
        if ((dirtyFlags & 0x330L) != 0) {

            ViewAdapters.setVisible(this.suggestionFrame, networkStateAndQueryEmpty, null);
        }
        // Callbacks map in order: firstWrapper to backIcon, secondWrapper to clearIcon,
        // clickWrapper to moreIcon and micWrapper to titleText.
        if ((dirtyFlags & 0x300L) != 0) {

            ViewAdapters.setOnClick(this.backIcon, null, firstWrapper);

            ViewAdapters.setOnClick(this.clearIcon, null, secondWrapper);

            ViewAdapters.setOnClick(this.moreIcon, null, clickWrapper);

            ViewAdapters.setOnClick(this.titleText, null, micWrapper);
        }
        // micIcon follows the raw network state, independent of the query.
        if ((dirtyFlags & 0x310L) != 0) {

            ViewAdapters.setVisible(this.micIcon, networkStateValue, null);
        }
        // engineIndex is null when the view model or its observable is missing, and it is passed
        // on as is.
        if ((dirtyFlags & 0x308L) != 0) {

            AppUtils.setImageResourceOrClear(this.shareIcon, engineIndex);
        }
        // historyLayout and subtitleText share one result, one through ViewAdapters and one
        // through setVisibility directly.
        if ((dirtyFlags & 0x324L) != 0) {

            ViewAdapters.setVisible(this.historyLayout, secondaryItemsVisible, null);

            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if (bookmarkFlags != 0) {

            ViewAdapters.setVisible(this.bookmarkLayout, bookmarkVisible, null);
        }
        // Each list gets its item binding and adapter from the view model, both null when the view
        // model is absent.
        if ((dirtyFlags & 0x380L) != 0) {

            RecyclerBindingAdapter.setAdapter(this.suggestionList, suggestionBinding, suggestionAdapter, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            RecyclerBindingAdapter.setAdapter(this.historyList, historyBinding, historyAdapter, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextBindingAdapter.setText(this.titleText, messageText);
        }
    }
}
