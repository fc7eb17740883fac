package app.binding;

import android.view.View;

import databinding.ViewBinding;

/** A binding built from its root view, the count of observed fields and its component. */
public abstract class BoundLayout extends ViewBinding {

    public BoundLayout(View root, int localFieldCount, BindingComponent bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
