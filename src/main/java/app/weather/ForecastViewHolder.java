package app.weather;

import bindings.DailyItemBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * binding stays null until assigned after construction.
 */
public final class ForecastViewHolder extends RecyclerView.ViewHolder {
    public DailyItemBinding binding;

    public ForecastViewHolder(View view) {
        super(view);
    }
}
