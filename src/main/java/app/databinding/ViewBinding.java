package app.databinding;

import android.view.View;

/**
 * A binding built from its root view, the count of observed fields and its component.
 */
public abstract class ViewBinding extends databinding.ViewBinding {

    public ViewBinding(View root, int localFieldCount, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public static int getColorFromResource(int colorRes, View view) {
        return getColorFromResource(view, colorRes);
    }
}
