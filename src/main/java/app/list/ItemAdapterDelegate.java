package app.list;

import androidx.recyclerview.widget.RecyclerView;

/** A row delegate over any item and any view holder. */
public interface ItemAdapterDelegate extends adapter.ItemAdapterDelegate<Object, RecyclerView.ViewHolder> {
}
