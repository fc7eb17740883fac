package B5;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Stands in a layout for a ViewStub: once the stub is inflated it holds the inflated root and its
 * binding, and it has the binding that contains it rebind.
 */
public class f_2 {

    /** The stub, until it is inflated. */
    public ViewStub viewStub;

    /** The inflated root, once the stub is inflated. */
    public View root;

    /** The binding of the inflated layout, once the stub is inflated. */
    public ViewDataBinding u;

    /** The binding of the layout that holds the stub. */
    public ViewDataBinding containingBinding;

    /** Told after the stub is inflated. */
    public ViewStub.OnInflateListener onInflateListener;

    public f_2(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener((stub, inflated) -> {
            root = inflated;
            u = DataBindingUtil.bind(inflated);
            this.viewStub = null;
            if (onInflateListener != null) {
                onInflateListener.onInflate(stub, inflated);
                onInflateListener = null;
            }
            if (containingBinding != null) {
                containingBinding.invalidateAll();
                containingBinding.executePendingBindings();
            }
        });
    }

    /** The binding of the inflated layout, or null before the stub is inflated. */
    public ViewDataBinding getBinding() {
        return u;
    }

    public boolean isInflated() {
        return root != null;
    }
}
