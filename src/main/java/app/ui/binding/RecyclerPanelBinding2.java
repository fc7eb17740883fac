package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class RecyclerPanelBinding2 extends u_2 {
    public static final int sFlagPanel = 0;
    public final View              divider;
    public final RecyclerView recyclerView;

    /**
     * The view argument goes to the base, and view2 becomes the divider.
     */
    public RecyclerPanelBinding2(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView, View view2) {
        super(view, sFlagPanel, dataBindingComponent);
        this.recyclerView = recyclerView;
        this.divider = view2;
    }


}
