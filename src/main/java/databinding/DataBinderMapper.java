/*
 * Routes androidx's mapper calls, which take a binding component first, to abstract methods that
 * take the layout id and views in their own order.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** A mapper from layout ids to bindings, with the app's order of arguments. */
public abstract class DataBinderMapper extends androidx.databinding.DataBinderMapper {

    public abstract ViewBinding getDataBinder(int layoutId, View view);

    public abstract ViewBinding getDataBinder(View[] views, int layoutId);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The component argument is not passed on to the subclass's method.
        return getDataBinder(layoutId, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The same routing is used for a layout with several root views.
        return getDataBinder(views, layoutId);
    }
}
