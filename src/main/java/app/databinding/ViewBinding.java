package app.databinding;

import android.view.View;

import java.lang.ref.ReferenceQueue;

/**
 * A binding built from its root view, the count of observed fields and its component.
 * A rebind runs as TaskRunner kind 9: it clears [bound], releases the listeners of bindings that are
 * gone ([staleRefs]) and executes the pending bindings, or waits until the root is attached again.
 */
public abstract class ViewBinding extends databinding.ViewBinding {

    /** Listener references whose binding was collected. */
    public static final ReferenceQueue<Object> staleRefs = new ReferenceQueue<>();

    /** Rebinds a binding whose root comes back on screen. */
    public static final AttachListener attachListener = new AttachListener();

    /** Set while a rebind is pending. */
    public boolean bound;

    public final View rootView;

    public ViewBinding(View root, int localFieldCount, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = root;
    }

    public static int getColorFromResource(int colorRes, View view) {
        return getColorFromResource(view, colorRes);
    }

    /** Runs the pending bindings now. */
    public void rebind() {
        executePendingBindings();
    }
}
