package app.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.HistoryWriteDao;

/**
 * View holder whose binding is assigned after construction, not in the constructor.
 */
public final class ItemHolder extends RecyclerView.ViewHolder {
    public HistoryWriteDao binding;

    public ItemHolder(View view) {
        super(view);
    }
}
