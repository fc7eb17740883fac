/*
 * Holds a single text view and inflates the layout that contains it through DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class SimpleTextBinding extends G0.u_2 {
    public static final int DEFAULT_ID;
    public final TextView label;

    static {
        DEFAULT_ID = 0;
    }

    public SimpleTextBinding(androidx.databinding.DataBindingComponent component, View view, TextView textView) {
        super(view, 0, component);
        this.label = textView;
    }

    /** The text view is the dialog's cancel button (ProgressDialogFragment). */
    public TextView getBtnCancel() {
        // Returns the label field itself, so text or listeners set through either name affect the
        // same view.
        return label;
    }

    /** Inflates dialog_detect_loading and binds it. */
    public static SimpleTextBinding inflate(android.view.LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    public static SimpleTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_detect_loading, parent, attachToParent);
    }
}
