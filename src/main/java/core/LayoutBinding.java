package core;

import android.view.View;

import androidx.databinding.ObservableList;
import androidx.lifecycle.LiveData;

import databinding.ViewBinding;

/** A binding built from its root view, the count of observed fields and its component. */
public abstract class LayoutBinding extends ViewBinding {

    public LayoutBinding(View root, int localFieldCount, BindingComponent bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Observes a value in the given slot. */
    protected boolean updateValueRegistration(int localFieldId, LiveData<?> value) {
        return updateLiveDataRegistration(localFieldId, value);
    }

    /** Observes a list in the given slot. */
    protected boolean updateListRegistration(int localFieldId, ObservableList<?> list) {
        return updateRegistration(localFieldId, list);
    }
}
