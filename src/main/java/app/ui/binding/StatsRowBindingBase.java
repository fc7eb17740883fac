package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/** Holds the views of its layout for the binding that fills them. */
public abstract class StatsRowBindingBase extends app.binding.BoundLayout {
    public final TextView captionView;
    public final TextView typeView;
    public final TextView descView;
    public final TextView detailView;

    public StatsRowBindingBase(app.binding.BindingComponent bindingComponent, View root, TextView captionView, TextView typeView, TextView descView, TextView detailView) {
        super(root, 0, bindingComponent);
        this.captionView = captionView;
        this.typeView = typeView;
        this.descView = descView;
        this.detailView = detailView;
    }

    /** Inflates dialog_ssl_error_single and binds it. */
    public static StatsRowBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatsRowBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_ssl_error_single, parent, attachToParent);
    }
}
