package listitem;

import app.base.BindingState;

/** The command a title-and-subtitle row binds to its subtitle. */
public class ItemDetail {
    public final BindingState binding;

    public ItemDetail(BindingState binding) {
        this.binding = binding;
    }
}
