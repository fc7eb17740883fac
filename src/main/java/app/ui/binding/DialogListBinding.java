/*
 * Base binding for the dialog_list layout, with two buttons, a RecyclerView, two plain views and a
 * HomeViewModel slot. Its inflate factory builds the concrete PanelBinding directly instead of
 * going through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.home.background.HomeViewModel;

public abstract class DialogListBinding extends G0.u_2 {

    public static final int NO_ID;

    public HomeViewModel mViewModel;

    public final Button firstButton;

    public final Button secondButton;

    public final RecyclerView recyclerView;

    public final View emptyView;

    public final View contentView;

    static {
        NO_ID = 0;
    }

    /** Inflates the list dialog's layout (list, two buttons, separator, spacer) into its binding. */
    public static DialogListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the view can be added by hand below. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(com.tools.web.hi.browser.R.layout.dialog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // PanelBinding's constructor picks out the child views and calls E, so the result starts
        // fully dirty.
        return new PanelBinding(root);
    }

    public DialogListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             Button firstButton, Button secondButton, RecyclerView recyclerView, View emptyView,
                             View contentView) {
        super(root, 1, bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.recyclerView = recyclerView;
        // Through PanelBinding, emptyView receives the spacer view and contentView receives the
        // separator.
        this.emptyView = emptyView;
        this.contentView = contentView;
    }
}
