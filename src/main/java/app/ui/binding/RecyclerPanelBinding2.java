/*
 * Holds a list and a divider, and builds a binding for dialog_item_list that binds no data.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class RecyclerPanelBinding2 extends u_2 {
    public static final int sFlagPanel = 0;
    public final View              divider;
    public final RecyclerView recyclerView;

    public RecyclerPanelBinding2(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView, View view2) {
        super(view, sFlagPanel, dataBindingComponent);
        this.recyclerView = recyclerView;
        this.divider = view2;
    }

    /** Inflates the list dialog's layout (a divider above the list) and binds its two views. */
    public static RecyclerPanelBinding2 inflate(android.view.LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root is returned detached and no
        // parent's layout parameters are applied; both views are then found by id.
        View root = inflater.inflate(com.tools.web.hi.browser.R.layout.dialog_item_list, null, false);
        return new RecyclerPanelBinding2(null, root, root.findViewById(com.tools.web.hi.browser.R.id.recyclerView),
                root.findViewById(com.tools.web.hi.browser.R.id.divider)) {
            // The anonymous subclass never reports pending work, ignores invalidation and every
            // variable, and its executeBindings() does nothing, so the views keep whatever the
            // caller sets on them.
            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            protected void executeBindings() {
            }

            @Override
            public boolean setVariable(int variableId, Object value) {
                return false;
            }
        };
    }


}
