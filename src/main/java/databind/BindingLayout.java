package databind;

import android.view.View;

import databinding.ViewBinding;

/** A binding built from its root view, the count of observed fields and its component. */
public abstract class BindingLayout extends ViewBinding {

    public BindingLayout(View root, int localFieldCount, BindingComponent bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public static int unboxInteger(Integer value) {
        return safeUnbox(value);
    }

    public static boolean unboxBoolean(Boolean value) {
        return safeUnbox(value);
    }

    public static int getColorFromResource(int colorRes, View view) {
        return getColorFromResource(view, colorRes);
    }
}
