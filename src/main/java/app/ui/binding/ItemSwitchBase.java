package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import app.feed.SwitchPreferenceState;

/** Holds the views of its layout for the binding that fills them. */
public abstract class ItemSwitchBase extends bindingcore.ViewBinding {
    public final LinearLayout container;
    public SwitchPreferenceState switchState;

    public ItemSwitchBase(bindingcore.DataBindingComponent bindingComponent, View root, LinearLayout container) {
        super(root, 1, bindingComponent);
        this.container = container;
    }
}
