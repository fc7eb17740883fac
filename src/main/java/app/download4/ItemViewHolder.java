/*
 * RecyclerView holder that only wraps the given item view, with no binding logic.
 */
package app.download4;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
   public ItemViewHolder(View view) {
      super(view);
   }
}
