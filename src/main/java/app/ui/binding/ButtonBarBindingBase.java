package app.ui.binding;

import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Holds the views of its layout for the binding that fills them. */
public abstract class ButtonBarBindingBase extends G0.u_2 {
    public final Button firstButton;
    public final Button secondButton;
    public final ConstraintLayout layout;

    public ButtonBarBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, ConstraintLayout layout) {
        super(root, 0, bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.layout = layout;
    }
}
