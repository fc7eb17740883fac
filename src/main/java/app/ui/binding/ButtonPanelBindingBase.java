package app.ui.binding;

import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.focus.FocusCountViewModel;

/** Holds the views of its layout for the binding that fills them. */
public abstract class ButtonPanelBindingBase extends app.binding.BoundLayout {
    public final Button firstButton;
    public final Button secondButton;
    public final ConstraintLayout panelLayout;
    public final View spaceView;
    public FocusCountViewModel countViewModel;

    public ButtonPanelBindingBase(app.binding.BindingComponent bindingComponent, View root, Button firstButton, Button secondButton, ConstraintLayout panelLayout, View spaceView) {
        super(root, 0, bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.panelLayout = panelLayout;
        this.spaceView = spaceView;
    }
}
