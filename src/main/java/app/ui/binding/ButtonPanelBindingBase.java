/*
 * Holds the two buttons, the panel and the spacer of dialog_focus_demo for a generated subclass,
 * plus a FocusCountViewModel field that the constructor leaves null. The static inflate methods go
 * through DataBindingUtil, whose result must be this type for the return to succeed.
 */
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
        // Passes 0 as the base's second argument, together with the given component.
        super(root, 0, bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.panelLayout = panelLayout;
        this.spaceView = spaceView;
    }

    /** Inflates dialog_focus_demo and binds it. */
    public static ButtonPanelBindingBase inflate(android.view.LayoutInflater inflater) {
        // No parent and no attach, so the caller places the root.
        return inflate(inflater, null, false);
    }

    public static ButtonPanelBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_focus_demo, parent, attachToParent);
    }
}
