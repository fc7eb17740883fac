package focus;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binding adapters of the pagers: a pager gets its items shown in the layouts its item binding
 * picks, as RecyclerBindingAdapter does for lists. The further arguments (paging, footer and state
 * values) are not used by these pagers.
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
    }

    public static void bindPager(ViewPager2 pager, Object itemBinding, Object items, Object adapter, Object a4,
                                 Object a5, Object a6, Object a7, Object a8, Object a9, Object a10) {
        bindItems(pager, itemBinding, items, adapter, a4, a5, a6, a7, a8, a9, a10);
    }
}
