package databind;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A binding that can inflate a layout and bind it, with the component given. */
public abstract class BaseBinding extends BindingLayout {

    public BaseBinding(View root, int localFieldCount, BindingComponent bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    /** Inflates the layout and returns its binding. */
    public static ViewDataBinding inflateLayout(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }
}
