/*
 * Keeps five views of a settings layout that a subclass binding passes in: two row layouts, two
 * texts and a separator, all final and set once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Holds the views of its layout for the binding that fills them. */
public abstract class BaseSettingsBinding extends G0.u_2 {
    public final LinearLayout clearLayout;
    public final LinearLayout avatarLayout;
    public final TextView deleteAllView;
    public final TextView usernameView;
    public final View avatarSeparator;

    public BaseSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout clearLayout, LinearLayout avatarLayout, TextView deleteAllView, TextView usernameView, View avatarSeparator) {
        // Passes 0 as the base's second argument, together with the given component.
        super(root, 0, bindingComponent);
        this.clearLayout = clearLayout;
        this.avatarLayout = avatarLayout;
        this.deleteAllView = deleteAllView;
        this.usernameView = usernameView;
        this.avatarSeparator = avatarSeparator;
    }
}
