/*
 * Abstract u_2 subclass whose constructor forwards its three arguments unchanged.
 */
package app.ui.binding;

import android.view.View;

import G0.u_2;

public abstract class ViewBaseBinding extends u_2 {

    public ViewBaseBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
