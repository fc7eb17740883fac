/*
 * Relays each change to an observable list as the matching RecyclerView adapter notice, so that
 * only the rows affected are redrawn.
 */
package databinding;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

/** Tells an adapter of each change to the list it shows, so it redraws only the rows that changed. */
public class ItemListCallback extends ObservableList.OnListChangedCallback<ObservableList<Object>> {

    public final RecyclerView.Adapter<?> adapter;
    public final ObservableItemList list;

    public ItemListCallback(RecyclerView.Adapter<?> adapter, ObservableItemList list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onChanged(ObservableList<Object> sender) {
        // A change with no range given redraws the whole list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(ObservableList<Object> sender, int positionStart, int itemCount) {
        // Changed rows are redrawn in place by position and count.
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(ObservableList<Object> sender, int positionStart, int itemCount) {
        // The inserted range is reported as the same start and count.
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(ObservableList<Object> sender, int fromPosition, int toPosition, int itemCount) {
        // A moved range is reported one item at a time, with each item keeping its offset. For
        // example, moving 3 items from 2 to 5 sends 2→5, 3→6 and 4→7; a count of 0 sends nothing.
        for (int i = 0; i < itemCount; i++) {
            adapter.notifyItemMoved(fromPosition + i, toPosition + i);
        }
    }

    @Override
    public void onItemRangeRemoved(ObservableList<Object> sender, int positionStart, int itemCount) {
        // The removed range is reported as the same start and count.
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
