package G0;

import android.view.View;

import databinding.ViewBinding;

/** The base of most of the app's bindings, built from the root view, the field count and the component. */
public abstract class u_2 extends ViewBinding {

    /** The root view of the binding. */
    public final View B_3;

    public u_2(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
        this.B_3 = root;
    }
}
