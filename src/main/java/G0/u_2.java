package G0;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * The join for ViewDataBinding under its shrunk name: the project's binding classes extend it and
 * override its members under their shrunk names (w, E, C, H, O), so it extends the real class and
 * hands each call on to the real member.
 */
public abstract class u_2 extends ViewDataBinding {

    protected u_2(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    /** executeBindings. */
    public abstract void w();

    /** invalidateAll. */
    public abstract void E();

    /** hasPendingBindings. */
    public abstract boolean C();

    /** onFieldChange, with the field id before the changed object. */
    public abstract boolean H(int localFieldId, int fieldId, Object object);

    /** setVariable. */
    public abstract boolean O(int variableId, Object value);

    @Override
    protected final void executeBindings() {
        w();
    }

    @Override
    public final void invalidateAll() {
        E();
    }

    @Override
    public final boolean hasPendingBindings() {
        return C();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return H(localFieldId, fieldId, object);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return O(variableId, value);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        M(lifecycleOwner);
    }

    /** setLifecycleOwner; bindings with included layouts override it to pass the owner on. */
    public void M(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    /** requestRebind. */
    public final void J() {
        requestRebind();
    }

    /** notifyChange: every property of this binding changed. */
    public final void q() {
        notifyChange();
    }

    /** setRootTag. */
    public final void N(View view) {
        setRootTag(view);
    }

    /** setRootTag. */
    public final void N(View[] views) {
        setRootTag(views);
    }

    /** updateLiveDataRegistration. */
    public final boolean Q(int localFieldId, LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }

    /** updateRegistration of an observable list. */
    public final boolean R(int localFieldId, ObservableList observable) {
        return updateRegistration(localFieldId, observable);
    }

    /** updateRegistration of an observable. */
    public final boolean R(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    /** updateRegistration of an observable map. */
    public final boolean R(int localFieldId, ObservableMap observable) {
        return updateRegistration(localFieldId, observable);
    }

    /** executePendingBindings. */
    public final void x() {
        executePendingBindings();
    }

    /** unbind. */
    public final void P() {
        unbind();
    }

    /** mapBindings without a binding component. */
    public static Object[] G(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings((DataBindingComponent) null, root, numBindings, includes, viewsWithIds);
    }

    /** inflateInternal. */
    public static ViewDataBinding D(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    /** safeUnbox of a Boolean. */
    public static boolean L(Boolean value) {
        return safeUnbox(value);
    }

    /** safeUnbox of an Integer. */
    public static int K(Integer value) {
        return safeUnbox(value);
    }

    /** getColorFromResource, with the resource id first. */
    public static int A(int resourceId, View view) {
        return getColorFromResource(view, resourceId);
    }
}
