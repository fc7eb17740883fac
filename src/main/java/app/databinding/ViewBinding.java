package app.databinding;

import android.view.View;

/**
 * A binding built from its root view, the count of observed fields and its component.
 */
public abstract class ViewBinding extends databinding.ViewBinding {

    public ViewBinding(View root, int localFieldCount, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Tells the observers of this binding that it changed. */
    protected void handleFieldChange() {
        notifyChange();
    }

    public static int getColorFromResource(int colorRes, View view) {
        return getColorFromResource(view, colorRes);
    }
}
