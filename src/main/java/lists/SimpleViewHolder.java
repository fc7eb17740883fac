package lists;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row with nothing bound to it. */
public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
