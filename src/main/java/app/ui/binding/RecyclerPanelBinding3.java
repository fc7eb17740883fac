package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindingcore.DataBindingComponent;
import bindingcore.ViewBinding;

/**
 * Holds a title, a RecyclerView list, a footer text and a divider. It declares no variables and
 * passes 0 to the base.
 */
public abstract class RecyclerPanelBinding3 extends ViewBinding {
    public static final int NO_FLAGS = 0;

    public final TextView titleView;
    public final RecyclerView list;
    public final TextView footerView;
    public final View divider;

    public RecyclerPanelBinding3(DataBindingComponent component, View root, TextView titleView, RecyclerView list, TextView footerView, View divider) {
        super(root, 0, component);
        this.titleView = titleView;
        this.list = list;
        this.footerView = footerView;
        this.divider = divider;
    }

}
