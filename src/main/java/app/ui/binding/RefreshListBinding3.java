/*
 * Binds a TabsViewModel to a layout holding a SwipeRefreshLayout and a RecyclerView. The list gets
 * the model's item binding and item list; the refresh layout's setRefreshing call gets the loading
 * flag, or the file filter flag when not loading. Observed values use bits 0x01 (file filter),
 * 0x02 (item list) and 0x04 (loading); setting the model raises 0x08 and E sets 0x10. w copies and
 * clears the flags, then decides at run time whether the file filter needs to be read at all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.TabsViewModel;
import focus.RecyclerBindingAdapter;
import app.launcher.ActivityLauncher;
import app.widget.DiffList;
import app.widget.ObservableValue;

public final class RefreshListBinding3 extends G0.u_2 {
  public static final int sIncludes;

  public TabsViewModel mViewModel;
  public final RecyclerView mRefreshList;
  public final SwipeRefreshLayout mRefreshLayout;
  public long mDirtyFlags;

  static {
    sIncludes = 0;
  }

  public RefreshListBinding3(View root) {
    // The 3 matches the three local field ids H handles; G returns the root LinearLayout at 0, the
    // refresh layout at 1 and the list at 2.
    super(root, 3, null);
    final Object[] views = G0.u_2.G(root, 3, null, null);
    final RecyclerView list = (RecyclerView)views[2];
    final SwipeRefreshLayout refresh = (SwipeRefreshLayout)views[1];
    this.mRefreshList = list;
    this.mRefreshLayout = refresh;
    // Replaced by E's 0x10 at the end of the constructor.
    this.mDirtyFlags = -1L;
    ((LinearLayout)views[0]).setTag(null);
    this.mRefreshList.setTag(null);
    this.mRefreshLayout.setTag(null);
    N(root);
    E();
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
      mDirtyFlags = 0x10L;
    }
    J();
  }
  @Override
  public boolean H(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeFileFilter((ObservableValue)object, fieldId);
      case 1 :
        return onChangeItemList((DiffList)object, fieldId);
      case 2 :
        return onChangeLoading((ObservableValue)object, fieldId);
    }
    return false;
  }

  private boolean onChangeFileFilter(ObservableValue observableValue, int index) {
    if (index != 0)
{ return false; }

    synchronized (this) {
      mDirtyFlags |= 0x01L;
    }
    return true;
  }
  private boolean onChangeItemList(DiffList diffList, int index) {
    if (index != 0)
{ return false; }

    synchronized (this) {
      mDirtyFlags |= 0x02L;
    }
    return true;
  }
  private boolean onChangeLoading(ObservableValue observableValue, int index) {
    if (index != 0)
{ return false; }

    synchronized (this) {
      mDirtyFlags |= 0x04L;
    }
    return true;
  }

  @Override
  public boolean O(int variableId, Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      this.mViewModel = (TabsViewModel)variable;
      synchronized (this) {
        mDirtyFlags |= 0x08L;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TabsViewModel viewModel = mViewModel;
    boolean refreshing = false;
    boolean loading;
    me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding;
    DiffList itemList;

    // 0x1a combines the item list, model and full-refresh bits; 0x1d combines the file filter,
    // loading, model and full-refresh bits.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
          itemBinding = viewModel.getItemBinding();
          itemList = viewModel.getItemList();
        } else {
          itemBinding = null;
          itemList = null;
        }
        R(1, itemList);
      } else {
        itemBinding = null;
        itemList = null;
      }
      // A file filter change (0x01) also reaches this branch, because the filter matters only once
      // loading is known.
      long refreshFlags = dirtyFlags & 0x1dL;
      if (refreshFlags != 0) {
        ObservableValue loadingData;
        if (viewModel != null) {
          loadingData = viewModel.getLoadingData();
        } else {
          loadingData = null;
        }
        Q(2, loadingData);
        loading = G0.u_2.L(loadingData != null ? (Boolean) loadingData.d() : null);
        if (refreshFlags != 0) {
          // 0x20 asks for the file filter to be read as well
          if (loading) {
            // 0x40 is not tested anywhere below, so while loading the file filter is neither read
            // nor passed to Q.
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }
      } else {
        loading = false;
      }
    } else {
      loading = false;
      itemBinding = null;
      itemList = null;
    }
    boolean filtering;
    if ((dirtyFlags & 0x20L) != 0) {
      ObservableValue fileFilter;
      if (viewModel != null) {
        fileFilter = viewModel.getFileFilter();
      } else {
        fileFilter = null;
      }
      // Q slot 0 is reached only on passes where loading was read as false.
      Q(0, fileFilter);
      filtering = G0.u_2.L(fileFilter != null ? (Boolean) fileFilter.d() : null);
    } else {
      filtering = false;
    }
    long refreshFlags = dirtyFlags & 0x1dL;
    if (refreshFlags != 0) {
      // Example: loading false with filter true gives refreshing true; loading true gives true
      // without reading the filter; both false gives false.
      refreshing = loading ? true : filtering;
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      RecyclerBindingAdapter.setAdapter(mRefreshList, itemBinding, itemList, null, null, null, null, null, null, null, null);
    }
    if (refreshFlags != 0) {
      ActivityLauncher.setRefreshing(mRefreshLayout, refreshing);
    }
  }

  /** Inflates fragment_file and binds it. */
  public static RefreshListBinding3 inflate(android.view.LayoutInflater inflater) {
    // Inflates with a null parent and without attaching; the generic return of
    // DataBindingUtil.inflate is inferred as this type.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.fragment_file, null, false);
  }
}
