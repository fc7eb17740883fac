package app.binding;

import android.view.View;

import databinding.ViewBinding;

/** A binding built from its root view, the count of observed fields and its component. */
public abstract class DataBindingBase extends ViewBinding {

    public DataBindingBase(View root, int localFieldCount, BindingComponent bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public static Object[] mapBindings(View root, int numBindings, Object includes, android.util.SparseIntArray viewsWithIds) {
        return ViewBinding.mapBindings(root, numBindings, includes, viewsWithIds);
    }

    public static int safeUnboxInt(Integer value) {
        return safeUnbox(value);
    }

    public static boolean safeUnboxBoolean(Boolean value) {
        return safeUnbox(value);
    }
}
