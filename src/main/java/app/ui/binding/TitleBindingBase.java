package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import core.BindingComponent;
import core.LayoutBinding;

/**
 * Base for a layout with a title and a subtitle view, both fixed at construction.
 */
public abstract class TitleBindingBase extends LayoutBinding {

    public static final int DEFAULT_FLAGS = 0;
    public final TextView titleView;
    public final TextView subtitleView;

    public TitleBindingBase(BindingComponent component, View parent, TextView titleView, TextView subtitleView) {
        super(parent, 0, component);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /** The first view the binding hands in is the layout's OK button. */
    public final TextView getBtnOk() {
        return titleView;
    }

    /** Inflates the notice dialog's layout and binds it. */
    public static TitleBindingBase inflate(android.view.LayoutInflater inflater) {
        return new TitleBinding(inflater.inflate(com.tools.web.hi.browser.R.layout.dialog_notice, null, false));
    }
}
