package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Holds the views of its layout for the binding that fills them. */
public abstract class BaseTitleRowBinding extends G0.u_2 {
    public final LinearLayout layout;
    public final TextView textView;

    public BaseTitleRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout layout, TextView textView) {
        super(root, 0, bindingComponent);
        this.layout = layout;
        this.textView = textView;
    }
}
