package app.ui.binding;

import android.view.View;

/** A binding with no views of its own beyond the root: the mapper reads the rest by id. */
public abstract class HeaderBindingBase extends G0.u_2 {

    public HeaderBindingBase(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, (G0.d_2) bindingComponent);
    }
}
