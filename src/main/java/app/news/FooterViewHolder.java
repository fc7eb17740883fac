/*
 * RecyclerView view holder that only wraps the given view and has no fields of its own.
 */
package app.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View view) {
        super(view);
    }
}
