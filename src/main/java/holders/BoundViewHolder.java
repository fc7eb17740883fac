package holders;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** A row that holds the binding of its layout. */
public class BoundViewHolder extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;

    public BoundViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
