package focus;

import androidx.viewpager2.widget.ViewPager2;

import items.PageSource;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binding adapters of the pagers: a pager gets its items shown in the layouts its item binding
 * picks, as RecyclerBindingAdapter does for lists. A page source in the adapter's place loads the
 * next page once the pager reaches its last page. The further arguments (footer and state values)
 * are not used by these pagers.
 */
public final class ProgressBindingAdapter {

    private ProgressBindingAdapter() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void bindItems(ViewPager2 pager, Object itemBinding, Object items, Object adapter, Object a4,
                                 Object a5, Object a6, Object a7, Object a8, Object a9, Object a10) {
        if (!(itemBinding instanceof ItemBinding)) {
            pager.setAdapter(null);
            return;
        }
        BindingRecyclerViewAdapter old = pager.getAdapter() instanceof BindingRecyclerViewAdapter
                ? (BindingRecyclerViewAdapter) pager.getAdapter() : null;
        BindingRecyclerViewAdapter next = adapter instanceof BindingRecyclerViewAdapter
                ? (BindingRecyclerViewAdapter) adapter : old != null ? old : new BindingRecyclerViewAdapter();
        next.setItemBinding((ItemBinding) itemBinding);
        // A pager whose rows play video hands its holder factory after the adapter.
        if (a4 instanceof BindingRecyclerViewAdapter.ViewHolderFactory) {
            next.setViewHolderFactory((BindingRecyclerViewAdapter.ViewHolderFactory) a4);
        }
        next.setItems(items instanceof List ? (List) items : null);
        if (old != next) {
            pager.setAdapter(next);
        }
        if (adapter instanceof PageSource) {
            NextPage paging = NEXT_PAGES.get(pager);
            if (paging == null) {
                paging = new NextPage(pager);
                NEXT_PAGES.put(pager, paging);
                pager.registerOnPageChangeCallback(paging);
            }
            paging.source = (PageSource) adapter;
        }
    }

    private static final Map<ViewPager2, NextPage> NEXT_PAGES = new WeakHashMap<>();

    /** Asks the source for the next page each time the last page is selected. */
    private static final class NextPage extends ViewPager2.OnPageChangeCallback {
        /** Weak, so that the map's entry goes with the pager. */
        private final WeakReference<ViewPager2> pager;
        PageSource source;

        NextPage(ViewPager2 pager) {
            this.pager = new WeakReference<>(pager);
        }

        @Override
        public void onPageSelected(int position) {
            ViewPager2 shown = pager.get();
            int count = shown != null && shown.getAdapter() != null ? shown.getAdapter().getItemCount() : 0;
            if (count > 0 && position == count - 1) {
                source.loadNextPage();
            }
        }
    }

    public static void bindPager(ViewPager2 pager, Object itemBinding, Object items, Object adapter, Object a4,
                                 Object a5, Object a6, Object a7, Object a8, Object a9, Object a10) {
        bindItems(pager, itemBinding, items, adapter, a4, a5, a6, a7, a8, a9, a10);
    }
}
