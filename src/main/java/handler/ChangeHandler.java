package handler;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

/**
 * Listens for a change that a bound view makes to its value (source id given by the binding) and
 * has the binding rebind.
 */
public class ChangeHandler implements InverseBindingListener {

    public final ViewDataBinding binding;
    public final int sourceId;

    public ChangeHandler(ViewDataBinding binding, int sourceId) {
        this.binding = binding;
        this.sourceId = sourceId;
    }

    @Override
    public void onChange() {
        binding.invalidateAll();
    }
}
