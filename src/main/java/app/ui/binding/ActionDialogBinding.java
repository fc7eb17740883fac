/*
 * Abstract data-binding holder for the dialog_common layout. It keeps final references to two
 * buttons and two text views that a concrete subclass passes in. Its static inflate methods hand
 * inflation to DataBindingUtil, which builds the binding for that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import databind.BindingComponent;
import databind.BindingLayout;

public abstract class ActionDialogBinding extends BindingLayout {

    public static final int DEFAULT_VALUE;

    public final Button btnCancel;

    public final Button btnConfirm;

    public final TextView messageView;

    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActionDialogBinding(BindingComponent bindingComponent, View view, Button button, Button button2, TextView textView, TextView textView2) {
        super(view, 0, bindingComponent);
        this.btnCancel = button;
        this.btnConfirm = button2;
        this.messageView = textView;
        this.titleView = textView2;
    }

    /** Inflates dialog_common and binds it. */
    public static ActionDialogBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static ActionDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_common, parent, attachToParent);
    }
}
