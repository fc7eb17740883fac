/*
 * Abstract base holding four text views as final fields set from the constructor. It passes 0 to
 * BoundLayout and leaves the binding logic to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.binding.BindingComponent;
import app.binding.BoundLayout;

public abstract class TextQuadBinding extends BoundLayout {
    public final TextView nameView;
    public final TextView countView;
    public final TextView dateView;
    public final TextView statusView;
    public static final int layoutId = 0;

    public TextQuadBinding(BindingComponent bindingComponent,
                           View view,
                           TextView nameView,
                           TextView countView,
                           TextView dateView,
                           TextView statusView) {
        super(view, 0, bindingComponent);
        this.nameView = nameView;
        this.countView = countView;
        this.dateView = dateView;
        this.statusView = statusView;
    }
}
