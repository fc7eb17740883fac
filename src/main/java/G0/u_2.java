package G0;

import android.view.View;

import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import databinding.ViewBinding;

/**
 * The base of most of the app's bindings: the binding members under the short names the binding
 * classes call (C pending, w execute, E invalidate, H field change, O set variable, ...).
 */
public abstract class u_2 extends ViewBinding {

    /** The root view of the binding. */
    public final View B_3;

    public u_2(View root, int localFieldCount, d_2 bindingComponent) {
        super(bindingComponent, root, localFieldCount);
        this.B_3 = root;
    }

    /** Whether a pass of the bindings is due. */
    public abstract boolean C();

    /** Sets every value of the layout again. */
    public abstract void w();

    /** Marks every value as changed and asks for a pass. */
    public abstract void E();

    /** An observed value changed; true when a pass is due. */
    public abstract boolean H(int localFieldId, int fieldId, Object object);

    /** Sets a variable; false when the binding has no such variable. */
    public abstract boolean O(int variableId, Object value);

    @Override
    public boolean hasPendingBindings() {
        return C();
    }

    @Override
    protected void executeBindings() {
        w();
    }

    @Override
    public void invalidateAll() {
        E();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return H(localFieldId, fieldId, object);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return O(variableId, value);
    }

    public static Object[] G(View root, int numBindings, Object includes, android.util.SparseIntArray viewsWithIds) {
        return mapBindings(root, numBindings, includes, viewsWithIds);
    }

    public static boolean L(Boolean value) {
        return safeUnbox(value);
    }

    public static int K(Integer value) {
        return safeUnbox(value);
    }

    public static int A(int colorRes, View view) {
        return getColorFromResource(view, colorRes);
    }

    public final void N(View root) {
        setRootTag(root);
    }

    public final void J() {
        requestRebind();
    }

    public final void q() {
        notifyChange();
    }

    public final boolean Q(int localFieldId, LiveData<?> liveData) {
        return updateLiveDataRegistration(localFieldId, liveData);
    }

    public final boolean R(int localFieldId, ObservableList<?> list) {
        return updateRegistration(localFieldId, list);
    }

    public final void M(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }

    public final void x() {
        executePendingBindings();
    }
}
