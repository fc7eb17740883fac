package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of its layout (the welcome confirmation dialog) for the binding that fills them;
 * the constructor takes them in the order of their names.
 */
public abstract class StatsRowBindingBase extends app.binding.BoundLayout {
    public final TextView btnConfirm;
    public final TextView btnContinue;
    public final TextView txtDetail;
    public final TextView txtUserName;

    public StatsRowBindingBase(app.binding.BindingComponent bindingComponent, View root, TextView btnConfirm, TextView btnContinue, TextView txtDetail, TextView txtUserName) {
        super(root, 0, bindingComponent);
        this.btnConfirm = btnConfirm;
        this.btnContinue = btnContinue;
        this.txtDetail = txtDetail;
        this.txtUserName = txtUserName;
    }

    /** Inflates dialog_ssl_error_single and binds it. */
    public static StatsRowBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatsRowBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_ssl_error_single, parent, attachToParent);
    }
}
