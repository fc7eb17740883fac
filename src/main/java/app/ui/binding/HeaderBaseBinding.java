/*
 * Abstract base that keeps the four views of a header layout in final fields, plus a mutable
 * viewModel slot for a subclass to bind from.
 */
package app.ui.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import app.download4.DetailViewModel;

/** Holds the views of its layout for the binding that fills them. */
public abstract class HeaderBaseBinding extends G0.u_2 {
    public final View includedView;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Starts null and is never set in this class, so code that reads it must allow for null until
     * it is assigned.
     */
    public DetailViewModel viewModel;

    public HeaderBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View includedView, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText) {
        super(root, 0, bindingComponent);
        this.includedView = includedView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
