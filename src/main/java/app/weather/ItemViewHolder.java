package app.weather;

import app.holder.HourlyItemBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * holderItem stays null until assigned after construction.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public HourlyItemBinding holderItem;

    public ItemViewHolder(View view) {
        super(view);
    }
}
