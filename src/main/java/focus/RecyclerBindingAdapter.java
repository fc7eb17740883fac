package focus;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.base.Action;
import app.base.BindingState;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binding adapters of the lists: a list gets its items shown in the layouts its item binding picks,
 * and its layout manager with a span lookup. A list handed a load-more action (an Action or a
 * BindingState) runs it when the user scrolls down to its last rows, while the load state handed
 * with it (null, 0 idle or 4 failed) lets it; the footer arguments are not used by these lists.
 */
public final class RecyclerBindingAdapter {

    /** The load-more scroll listener of each list that was handed one. */
    private static final Map<RecyclerView, LoadMore> LOAD_MORE = new WeakHashMap<>();

    private RecyclerBindingAdapter() {
    }

    /** Runs the action once the list is scrolled down to its last two rows; the state is 2 (loading) until the next bind hands one. */
    private static final class LoadMore extends RecyclerView.OnScrollListener {
        Object action;
        Object state;

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            RecyclerView.LayoutManager manager = view.getLayoutManager();
            if (dy <= 0 || !(manager instanceof LinearLayoutManager)) return;
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            if (last < manager.getItemCount() - 2 || !(state == null || Integer.valueOf(0).equals(state)
                    || Integer.valueOf(4).equals(state))) return;
            state = 2;
            if (action instanceof Action) ((Action) action).invoke();
            if (action instanceof BindingState) ((BindingState) action).execute();
        }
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
        LoadMore more = LOAD_MORE.get(view);
        if (more == null && loadMore != null) {
            LOAD_MORE.put(view, more = new LoadMore());
            view.addOnScrollListener(more);
        }
        if (more != null) {
            more.action = loadMore;
            more.state = a9;
        }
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
