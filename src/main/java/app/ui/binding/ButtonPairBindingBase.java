/*
 * Abstract binding base that keeps two text views, a primary and a secondary button, fixed at
 * construction, and passes 0 to the base constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import core.BindingComponent;
import core.LayoutBinding;

public abstract class ButtonPairBindingBase extends LayoutBinding {

    public final AppCompatTextView primaryButton;
    public final AppCompatTextView secondaryButton;

    public ButtonPairBindingBase(BindingComponent component, View parent, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(parent, 0, component);
        this.primaryButton = appCompatTextView;
        this.secondaryButton = appCompatTextView2;
    }
}
