package app.ui.binding;

import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of dialog_score_select for the binding that fills them: its buttons are the
 * rating dialog's "good" (slot 3, the lower id) and "not good" (slot 4).
 */
public abstract class ButtonBarBindingBase extends ReviewSelectBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final ConstraintLayout layout;

    public ButtonBarBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, ConstraintLayout layout) {
        super(bindingComponent, root, firstButton, secondButton);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.layout = layout;
    }
}
