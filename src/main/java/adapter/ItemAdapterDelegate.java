package adapter;

import android.content.Context;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates and binds the rows of one view type for an adapter that holds several kinds of rows
 * ({@link DelegatesAdapter#registerDelegate}).
 */
public interface ItemAdapterDelegate<T, VH extends RecyclerView.ViewHolder> {
    VH createViewHolder(Context context, ViewGroup parent);

    void bindViewHolder(VH holder, int position, T item);
}
