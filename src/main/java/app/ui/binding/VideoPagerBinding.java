/*
 * Binds a VideoListFragment, held as the view model, to a refresh layout, a content layout and a
 * ViewPager2. Observables occupy registration slots 0 to 4 with bits 1 (auto-play), 2 (repeat), 4
 * (shuffle), 8 (sort order) and 0x10 (playlist list). Setting the model adds 0x20, and
 * invalidateAll sets 0x40. During a pass, executeBindings adds 0x100 or 0x80 depending on
 * auto-play, and only 0x100 makes it read the playlist to decide whether refresh is enabled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import callback.RefreshCallback;
import core.LayoutBinding;
import focus.ProgressBindingAdapter;
import focus.ViewAttributeAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import items.PageSource;
import app.launcher.ActivityLauncher;
import app.base.Action;
import app.page.load.VideoListFragment;
import app.widget.DiffList;
import app.widget.ObservableValue;

public final class VideoPagerBinding extends ContainerBinding {

    /**
     * Three ids fill slots 4, 5 and 6 of the seven-slot bindings array.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    static {
        VIEW_INDEXES.put(2131362833, 4);
        VIEW_INDEXES.put(2131364426, 5);
        VIEW_INDEXES.put(2131362566, 6);
    }

    /**
     * Created once per binding with id 20 and handed to bindPager on each pager update.
     */
    public final RefreshCallback onRefreshListener = new RefreshCallback(this, 20);
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x40.
     */
    public long dirtyFlags = -1L;

    public VideoPagerBinding(View root) {
        this(root, LayoutBinding.mapBindings(root, 7, null, VIEW_INDEXES));
    }

    private VideoPagerBinding(View root, Object[] bindings) {
        // The base receives slot 4 as the frame, slot 3 as the content layout, slot 1 as the
        // refresh layout, slot 5 as a plain view and slot 2 as the pager.
        super(null, root, (FrameLayout) bindings[4], (LinearLayout) bindings[3], (SwipeRefreshLayout) bindings[1], (View) bindings[5], (ViewPager2) bindings[2]);
        ConstraintLayout toolbar = (ConstraintLayout) bindings[6];
        this.contentLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.refreshLayout.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        // Sets 0x40, so the first executeBindings runs every block.
        invalidateAll();
    }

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
            // 0x40 is contained in every mask tested in executeBindings (0x7f, 0x7c, 0x71, 0x62
            // and 0x70), as is 0x20. So either an invalidate or a new model refreshes every view.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
        boolean changed = false;
        long flag;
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
            default:
                return false;
        }
        // Only field id 0 sets the slot's bit; other field ids return false.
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
        if (1 == variableId) {
            // Variable id 1 is the only one accepted; it sets 0x20 and any other id returns false.
            this.mViewModel = (VideoListFragment) variable;
            synchronized (this) {
                dirtyFlags |= 0x20L;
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
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VideoListFragment model = this.mViewModel;
        boolean empty;
        boolean autoPlay;
        boolean repeat;
        ItemBinding adapter;
        Boolean shuffle;
        Integer sortOrder;
        BindingRecyclerViewAdapter.ViewHolderFactory player;
        PageSource presenter;
        DiffList playlistItems;
        // 0x7f covers every input bit, so any change enters this block; the extra bits 0x80 and
        // 0x100 are only added inside it.
        if ((0x7fL & flags) != 0L) {
            // 0x7c covers shuffle (4), sort order (8), the list (0x10), the model and invalidate.
            // All six model getters are read together, but only three of their results are
            // registered.
            if ((flags & 0x7cL) != 0L) {
                ObservableValue shuffleState;
                ObservableValue sortOrderState;
                if (model != null) {
                    adapter = model.getAdapter();
                    player = model.getViewHolderFactory();
                    presenter = model.getPresenter();
                    shuffleState = model.getShuffleState();
                    sortOrderState = model.getSortOrder();
                    playlistItems = model.getPlaylistItems();
                } else {
                    adapter = null;
                    shuffleState = null;
                    sortOrderState = null;
                    playlistItems = null;
                    player = null;
                    presenter = null;
                }
                updateValueRegistration(2, shuffleState);
                updateValueRegistration(3, sortOrderState);
                updateListRegistration(4, playlistItems);
                if (shuffleState != null) {
                    shuffle = (Boolean) shuffleState.getValue();
                } else {
                    shuffle = null;
                }
                if (sortOrderState != null) {
                    sortOrder = (Integer) sortOrderState.getValue();
                } else {
                    sortOrder = null;
                }
                // empty is computed here only for list, model or invalidate changes (0x70). A
                // sort-order change alone (0x08) leaves it false, and the content-layout update
                // that reads it is skipped in that case too.
                if ((flags & 0x70L) != 0L && playlistItems != null) {
                    empty = playlistItems.isEmpty();
                } else {
                    empty = false;
                }
            } else {
                adapter = null;
                shuffle = null;
                sortOrder = null;
                empty = false;
                playlistItems = null;
                player = null;
                presenter = null;
            }
            // 0x71 is auto-play (1) plus the list, the model and invalidate; the list bit is
            // included because refreshEnabled depends on whether the list has items.
            long autoPlayFlags = flags & 0x71L;
            if (autoPlayFlags != 0L) {
                ObservableValue autoPlayState;
                if (model != null) {
                    autoPlayState = model.getAutoPlayState();
                } else {
                    autoPlayState = null;
                }
                updateValueRegistration(0, autoPlayState);
                autoPlay = LayoutBinding.safeUnbox(autoPlayState != null ? (Boolean) autoPlayState.getValue() : null);
                if (autoPlayFlags != 0L) {
                    // 0x100 asks for the list check below, 0x80 skips it
                    if (autoPlay) {
                        // 0x100 is the only bit tested further down, in the list check that feeds
                        // refreshEnabled.
                        flags |= 0x100L;
                    } else {
                        flags |= 0x80L;
                    }
                }
            } else {
                autoPlay = false;
            }
            // 0x62 is the repeat bit (2) plus the model and invalidate.
            if ((flags & 0x62L) != 0L) {
                ObservableValue repeatState;
                if (model != null) {
                    repeatState = model.getRepeatState();
                } else {
                    repeatState = null;
                }
                updateValueRegistration(1, repeatState);
                repeat = LayoutBinding.safeUnbox(repeatState != null ? (Boolean) repeatState.getValue() : null);
            } else {
                repeat = false;
            }
        } else {
            empty = false;
            playlistItems = null;
            repeat = false;
            autoPlay = false;
            adapter = null;
            presenter = null;
            player = null;
            shuffle = null;
            sortOrder = null;
        }
        boolean hasItems;
        // Runs only when auto-play is on. It re-reads the list and re-registers slot 4, so the
        // list is observed even when only auto-play changed. For example, auto-play turning true
        // with just bit 0x01 skips the 0x7c block, then reads the list here and sets hasItems from
        // it.
        if ((0x100L & flags) != 0L) {
            if (model != null) {
                playlistItems = model.getPlaylistItems();
            }
            updateListRegistration(4, playlistItems);
            if (playlistItems != null) {
                empty = playlistItems.isEmpty();
            }
            // When the list is null, empty keeps its earlier value, false unless the 0x7c block
            // found the list empty, so hasItems comes out true.
            hasItems = !empty;
        } else {
            hasItems = false;
        }
        long autoPlayFlags = 0x71L & flags;
        // True only when auto-play is on and the list is not empty. Auto-play on with three items
        // gives true; auto-play off gives false without reading the list.
        boolean refreshEnabled = autoPlayFlags != 0L && autoPlay ? hasItems : false;
        if ((0x70L & flags) != 0L) {
            // contentLayout's visibility is driven by empty, with null for setVisible's third
            // argument.
            ViewAttributeAdapter.setVisible(this.contentLayout, empty, null);
        }
        if ((0x62L & flags) != 0L) {
            // The refresh layout's refreshing state follows the repeat value.
            ViewAttributeAdapter.setRefreshing(this.refreshLayout, repeat);
        }
        if (autoPlayFlags != 0L) {
            // Whether the refresh layout is enabled follows refreshEnabled and is written on any
            // 0x71 change.
            ActivityLauncher.setEnabled(this.refreshLayout, refreshEnabled);
        }
        if ((flags & 0x7cL) != 0L) {
            ViewPager2 viewPager = this.pager;
            // The same FALSE value fills two of bindPager's arguments.
            Boolean no = Boolean.FALSE;
            // Updated on any 0x7c change. An auto-play or repeat change alone does not reach the
            // pager.
            ProgressBindingAdapter.bindPager(viewPager, adapter, playlistItems, presenter, player, shuffle, no, no, null, sortOrder, this.onRefreshListener);
        }
    }
}
