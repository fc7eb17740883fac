/*
 * Recycler view holder; holderItem stays null until code outside the constructor assigns it.
 */
package app.weather;

import layoutbinding.IconTextBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public IconTextBinding holderItem;

    public ItemViewHolder(View view) {
        super(view);
    }
}
