package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class SimpleTextBinding extends G0.u_2 {
    public static final int DEFAULT_ID;
    public final TextView label;

    static {
        // Always 0. It is set in a static block, not as a constant.
        DEFAULT_ID = 0;
    }

    public SimpleTextBinding(androidx.databinding.DataBindingComponent component, View view, TextView textView) {
        super(view, 0, component);
        this.label = textView;
    }
}
