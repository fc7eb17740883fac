/*
 * Binds a WebStoreViewModel to the web store home screen: a header given the negated network flag,
 * a header logo given the banner state, two RecyclerViews each with an adapter and a layout
 * manager, and a refresh layout given the loading flag. Six observed values or lists each own one
 * dirty bit, 0x01 to 0x20, in the order of their local field ids; setting the model raises 0x40
 * and E sets 0x80. w copies and clears the bits, reads from the model only the groups whose mask
 * matches, then applies each group to its views, so one changed value reaches only its own views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BannerData;
import app.base.BindingState;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.widget.SnappingLinearLayoutManager;
import com.tools.web.hi.browser.ui.webstore.SnappingGridLayoutManager;
import focus.RecyclerBindingAdapter;
import focus.ViewBindingAdapter;
import app.launcher.ActivityLauncher;
import app.ui.WebStoreViewModel;
import app.widget.DiffList;
import app.widget.ObservableValue;

public final class HomeWebStoreBinding extends HomeWebStoreBindingBase {
  /**
   * Maps layout ids to indices 5 to 10; the constructor receives its views as arguments and does
   * not read this table.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh, 5);
    sViewsWithIds.put(R.id.explore_list, 6);
    sViewsWithIds.put(R.id.animation_view, 7);
    sViewsWithIds.put(R.id.tip, 8);
    sViewsWithIds.put(R.id.tip_text, 9);
    sViewsWithIds.put(R.id.tip_button, 10);
  }

  /**
   * Bit layout: 0x01 network, 0x02 grid layout manager, 0x04 item list, 0x08 loading, 0x10
   * secondary list, 0x20 linear layout manager, 0x40 model, 0x80 full refresh. Every group mask in
   * w is 0xc0 plus the group's own bit.
   */
  public long mDirtyFlags;

  public HomeWebStoreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout header,
      AppCompatImageView headerLogo, RecyclerView exploreList,
      RecyclerView list, SwipeRefreshLayout refresh) {
    super(bindingComponent, root, header, headerLogo, exploreList, list, refresh);
  }

  @Override
  public boolean C() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void E() {
    synchronized (this) {
      // Only 0x80 is set, replacing any pending bits; it lies inside every mask in w, so the next
      // pass rebuilds every group.
      mDirtyFlags = 0x80L;
    }
    J();
  }
  @Override
  public boolean H(int localFieldId, int fieldId, Object object) {
    // Local field ids 0 to 5 match the Q and R slot numbers used in w; an id outside that range
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeNetworkAvailable((ObservableValue)object, fieldId);
      case 1 :
        return onChangeGridLayoutManager((ObservableValue)object, fieldId);
      case 2 :
        return onChangeItemList((DiffList)object, fieldId);
      case 3 :
        return onChangeLoading((ObservableValue)object, fieldId);
      case 4 :
        return onChangeSecondaryItemList((DiffList)object, fieldId);
      case 5 :
        return onChangeLinearLayoutManager((ObservableValue)object, fieldId);
    }
    return false;
  }

  private boolean onChangeNetworkAvailable(ObservableValue observableValue, int index) {
    // Each handler accepts only fieldId 0 and then raises its own bit; any other fieldId returns
    // false and leaves the flags unchanged.
    if (index != 0)
{ return false; }

    synchronized (this) {
      mDirtyFlags |= 0x01L;
    }
    return true;
  }
  private boolean onChangeGridLayoutManager(ObservableValue observableValue, int index) {
    if (index != 0)
{ return false; }

    synchronized (this) {
      mDirtyFlags |= 0x02L;
    }
    return true;
  }
  private boolean onChangeItemList(DiffList diffList, int index) {
    if (index != 0)
{ return false; }

    synchronized (this) {
      mDirtyFlags |= 0x04L;
    }
    return true;
  }
  private boolean onChangeLoading(ObservableValue observableValue, int index) {
    if (index != 0)
{ return false; }

    synchronized (this) {
      mDirtyFlags |= 0x08L;
    }
    return true;
  }
  private boolean onChangeSecondaryItemList(DiffList diffList, int index) {
    if (index != 0)
{ return false; }

    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    return true;
  }
  private boolean onChangeLinearLayoutManager(ObservableValue observableValue, int index) {
    if (index != 0)
{ return false; }

    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    return true;
  }

  @Override
  public boolean O(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variableId 1 sets the model. A new model raises 0x40, which every group mask contains,
    // so every group is read again.
    if (1 == variableId) {
      this.mModel = (WebStoreViewModel)variable;
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      q();
      J();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void w() {
    long dirtyFlags;
    synchronized (this) {
      // Copy-and-clear under the lock: bits raised while w runs stay set for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WebStoreViewModel viewModel = mModel;
    BindingState bannerState;
    DiffList itemList;
    DiffList secondaryItemList;
    me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding;
    me.tatarka.bindingcollectionadapter2.ItemBinding secondaryItemBinding;
    GridLayoutManager.SpanSizeLookup spanSizeLookup;
    SnappingLinearLayoutManager linearLayoutManager;
    SnappingGridLayoutManager gridLayoutManager;
    boolean networkUnavailable;
    boolean loading;

    // 0xff covers every bit; when none is set, every local is cleared below and no view call
    // passes its mask.
    if ((dirtyFlags & 0xffL) != 0) {
      // Example: a loading change sets only 0x08, so only the 0xc8 group is read here and only
      // setRefreshing runs below.
      if ((dirtyFlags & 0xc1L) != 0) {
        ObservableValue networkAvailable;
        if (viewModel != null) {
          networkAvailable = viewModel.getNetworkAvailableData();
        } else {
          networkAvailable = null;
        }
        Q(0, networkAvailable);
        // networkUnavailable is the negation of L's result; a null model or holder hands L a null.
        networkUnavailable = !G0.u_2.L(networkAvailable != null ? (Boolean) networkAvailable.d() : null);
      } else {
        networkUnavailable = false;
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        ObservableValue gridLayoutManagerData;
        if (viewModel != null) {
          gridLayoutManagerData = viewModel.getGridLayoutManagerData();
          // The span size lookup is read in the same group as the grid manager, so both reach
          // setLayoutManager together.
          spanSizeLookup = viewModel.getSpanSizeLookup();
        } else {
          gridLayoutManagerData = null;
          spanSizeLookup = null;
        }
        Q(1, gridLayoutManagerData);
        if (gridLayoutManagerData != null) {
          gridLayoutManager = (SnappingGridLayoutManager) gridLayoutManagerData.d();
        } else {
          gridLayoutManager = null;
        }
      } else {
        gridLayoutManager = null;
        spanSizeLookup = null;
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        if (viewModel != null) {
          itemBinding = viewModel.getItemBinding();
          itemList = viewModel.getItemList();
        } else {
          itemList = null;
          itemBinding = null;
        }
        R(2, itemList);
      } else {
        itemList = null;
        itemBinding = null;
      }
      // The banner is not observed, so its state is refreshed only by a new model (0x40) or a full
      // refresh (0x80); that is why its mask is 0xc0 alone.
      if ((dirtyFlags & 0xc0L) != 0) {
        BannerData bannerData;
        if (viewModel != null) {
          bannerData = viewModel.getBannerData();
        } else {
          bannerData = null;
        }
        if (bannerData != null) {
          bannerState = bannerData.state;
        } else {
          bannerState = null;
        }
      } else {
        bannerState = null;
      }
      if ((dirtyFlags & 0xc8L) != 0) {
        ObservableValue loadingData;
        if (viewModel != null) {
          loadingData = viewModel.getLoadingData();
        } else {
          loadingData = null;
        }
        Q(3, loadingData);
        loading = G0.u_2.L(loadingData != null ? (Boolean) loadingData.d() : null);
      } else {
        loading = false;
      }
      if ((dirtyFlags & 0xd0L) != 0) {
        if (viewModel != null) {
          secondaryItemBinding = viewModel.getSecondaryItemBinding();
          secondaryItemList = viewModel.getSecondaryItemList();
        } else {
          secondaryItemBinding = null;
          secondaryItemList = null;
        }
        R(4, secondaryItemList);
      } else {
        secondaryItemBinding = null;
        secondaryItemList = null;
      }
      if ((dirtyFlags & 0xe0L) != 0) {
        ObservableValue linearLayoutManagerData;
        if (viewModel != null) {
          linearLayoutManagerData = viewModel.getLinearLayoutManagerData();
        } else {
          linearLayoutManagerData = null;
        }
        Q(5, linearLayoutManagerData);
        if (linearLayoutManagerData != null) {
          linearLayoutManager = (SnappingLinearLayoutManager) linearLayoutManagerData.d();
        } else {
          linearLayoutManager = null;
        }
      } else {
        linearLayoutManager = null;
      }
    } else {
      gridLayoutManager = null;
      loading = false;
      networkUnavailable = false;
      linearLayoutManager = null;
      spanSizeLookup = null;
      secondaryItemList = null;
      bannerState = null;
      secondaryItemBinding = null;
      itemBinding = null;
      itemList = null;
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      ViewBindingAdapter.setVisible(mHeader, networkUnavailable, null);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
      ViewBindingAdapter.bindState(mHeaderLogo, null, bannerState);
    }
    // When both of a list's masks match, its adapter is set before its layout manager.
    if ((dirtyFlags & 0xc4L) != 0) {
      RecyclerBindingAdapter.setAdapter(mExploreList, itemBinding, itemList, null, null, null, null, null, null, null, null);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      // The explore items and the linear manager go to mExploreList; the secondary items, the grid
      // manager and the span lookup go to mList.
      RecyclerBindingAdapter.setLayoutManager(mExploreList, linearLayoutManager, null, null);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
      RecyclerBindingAdapter.setAdapter(mList, secondaryItemBinding, secondaryItemList, null, null, null, null, null, null, null, null);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      RecyclerBindingAdapter.setLayoutManager(mList, gridLayoutManager, spanSizeLookup, null);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      ActivityLauncher.setRefreshing(mRefresh, loading);
    }
  }
}
