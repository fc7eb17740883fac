/*
 * RecyclerView holder whose binding field starts null and is assigned after construction.
 */
package app.media3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DataCollectionState;

public final class MediaItemViewHolder extends RecyclerView.ViewHolder {
    public DataCollectionState binding;

    public MediaItemViewHolder(View view) {
        super(view);
    }
}
