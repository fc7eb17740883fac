/*
 * Keeps four views of the overlay guide as final fields set once in the constructor: the action
 * button, the root ConstraintLayout, the OverlayGuideView and an anchor view. It passes 0 to the
 * superclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tools.web.hi.browser.ui.home.widget.OverlayGuideView;

public abstract class OverlayGuideBindingBase extends G0.u_2 {
    public final Button actionButton;
    public final ConstraintLayout rootLayout;
    public final OverlayGuideView guideOverlay;
    public final View anchorView;

    public OverlayGuideBindingBase(androidx.databinding.DataBindingComponent component, View root, Button actionButton, ConstraintLayout rootLayout, OverlayGuideView guideOverlay, View anchorView) {
        super(root, 0, component);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.guideOverlay = guideOverlay;
        this.anchorView = anchorView;
    }

}
