package databinding;

import android.view.View;

/** A binding that the app's mapper builds for one of its layouts. */
public abstract class ViewBinding extends LayoutBinding {
    protected ViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
