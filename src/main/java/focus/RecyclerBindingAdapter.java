package focus;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binding adapters of the lists: a list gets its items shown in the layouts its item binding picks,
 * and its layout manager with a span lookup. The further arguments of the item adapters (paging,
 * footer and state values) are not used by these lists.
 */
public final class RecyclerBindingAdapter {

    private RecyclerBindingAdapter() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setAdapter(RecyclerView view, Object itemBinding, Object items, Object adapter, Object loadMore,
                                  Object a5, Object a6, Object a7, Object a8, Object a9, Object a10) {
        if (!(itemBinding instanceof ItemBinding)) {
            view.setAdapter(null);
            return;
        }
        BindingRecyclerViewAdapters.setAdapter(view, (ItemBinding) itemBinding, items instanceof List ? (List) items : null,
                adapter instanceof BindingRecyclerViewAdapter ? (BindingRecyclerViewAdapter) adapter : null, null, null, null);
    }

    public static void bindItems(RecyclerView view, Object itemBinding, Object items, Object adapter, Object loadMore,
                                 Object a5, Object a6, Object a7, Object a8, Object a9, Object a10) {
        setAdapter(view, itemBinding, items, adapter, loadMore, a5, a6, a7, a8, a9, a10);
    }

    public static void setItems(RecyclerView view, Object itemBinding, Object items, Object adapter, Object loadMore,
                                Object a5, Object a6, Object a7, Object a8, Object a9, Object a10) {
        setAdapter(view, itemBinding, items, adapter, loadMore, a5, a6, a7, a8, a9, a10);
    }

    public static void bindList(RecyclerView view, Object itemBinding, Object items, Object adapter, Object loadMore,
                                Object a5, Object a6, Object a7, Object a8, Object a9, Object a10) {
        setAdapter(view, itemBinding, items, adapter, loadMore, a5, a6, a7, a8, a9, a10);
    }

    public static void setLayoutManager(RecyclerView view, RecyclerView.LayoutManager manager,
                                        GridLayoutManager.SpanSizeLookup spanSizeLookup, Object unused) {
        if (manager instanceof GridLayoutManager && spanSizeLookup != null) {
            ((GridLayoutManager) manager).setSpanSizeLookup(spanSizeLookup);
        }
        if (manager != null && view.getLayoutManager() != manager) {
            view.setLayoutManager(manager);
        }
    }
}
