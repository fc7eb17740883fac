/*
 * Recycler view holder whose constructor only stores the item view, so binding stays null until it
 * is assigned.
 */
package app.weather;

import bindings.MultiViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ForecastViewHolder extends RecyclerView.ViewHolder {
    public MultiViewBinding binding;

    public ForecastViewHolder(View view) {
        super(view);
    }
}
