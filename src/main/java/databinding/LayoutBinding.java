package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.CallbackRegistry;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * The common base of the project's binding classes: a ViewDataBinding that also lets the mapper
 * and the adapters reach the members they use (the root tag, the containing binding, the rebind
 * callbacks and the view slots).
 */
public abstract class LayoutBinding extends ViewDataBinding {

    /** Inflates the layout and returns its binding (as databind.BaseBinding.inflateLayout does). */
    public static ViewDataBinding inflateLayout(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                boolean attachToParent, Object bindingComponent) {
        return databind.BaseBinding.inflateLayout(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    private static final int REBIND = 1;
    private static final int HALTED = 2;
    private static final int REBOUND = 3;

    /** Tells each rebind callback of a pass before, after or instead of it. */
    public static final CallbackRegistry.NotifierCallback<OnRebindCallback, ViewDataBinding, Void> REBIND_NOTIFIER =
            new CallbackRegistry.NotifierCallback<OnRebindCallback, ViewDataBinding, Void>() {
                @Override
                public void onNotifyCallback(OnRebindCallback callback, ViewDataBinding sender, int mode, Void arg2) {
                    switch (mode) {
                        case REBIND:
                            if (!callback.onPreBind(sender)) {
                                ((LayoutBinding) sender).rebindHalted = true;
                            }
                            break;
                        case HALTED:
                            callback.onCanceled(sender);
                            break;
                        case REBOUND:
                            callback.onBound(sender);
                            break;
                    }
                }
            };

    /** Set by an adapter; asked before each pass of pending bindings. */
    public RebindCallbackRegistry rebindCallbacks;

    /** The binding of the layout that includes this one; rebinds go to it. */
    public ViewDataBinding containingBinding;

    /** The listener the mapper attaches for a view that changes its bound value. */
    public Object changeListener;

    private boolean rebindHalted;

    protected LayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Slots of the views of a layout: tagged views, views with the given ids and includes. */
    public static Object[] mapBindings(View root, int numBindings, Object includes, android.util.SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(null, root, numBindings, (IncludedLayouts) includes, viewsWithIds);
    }

    /** An observed value changed; true when a pass is due. Bindings that observe override it. */
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /** Observes a value in the given slot; a change calls onFieldChange. */
    protected boolean updateRegistration(int localFieldId, androidx.lifecycle.LiveData<?> value) {
        return updateLiveDataRegistration(localFieldId, value);
    }

    /** The binding bound to this root view, or null. */
    public static LayoutBinding getBinding(View view) {
        return DataBindingUtil.getBinding(view);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void requestRebind() {
        if (containingBinding instanceof LayoutBinding) {
            ((LayoutBinding) containingBinding).requestRebind();
        } else {
            super.requestRebind();
        }
    }

    @Override
    public void executePendingBindings() {
        if (rebindCallbacks != null && !rebindCallbacks.isEmpty() && hasPendingBindings()) {
            rebindHalted = false;
            rebindCallbacks.notifyCallbacks(this, REBIND, null);
            if (rebindHalted) {
                rebindCallbacks.notifyCallbacks(this, HALTED, null);
                return;
            }
            super.executePendingBindings();
            rebindCallbacks.notifyCallbacks(this, REBOUND, null);
            return;
        }
        super.executePendingBindings();
    }

    /** Runs the pending bindings now. */
    public void runPendingBindings() {
        executePendingBindings();
    }

    // The binding members under the short names that many binding classes use (C pending, w
    // execute, E invalidate, H field change, O set variable, J rebind, ...). Each binding
    // overrides either the short names or the full ones; each form runs the other.

    /** Whether a pass of the bindings is due. */
    public boolean C() {
        return hasPendingBindings();
    }

    /** Sets every value of the layout again. */
    public void w() {
        executeBindings();
    }

    /** Marks every value as changed and asks for a pass. */
    public void E() {
        invalidateAll();
    }

    /** An observed value changed; true when a pass is due. */
    public boolean H(int localFieldId, int fieldId, Object object) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    /** Sets a variable; false when the binding has no such variable. */
    public boolean O(int variableId, Object value) {
        return setVariable(variableId, value);
    }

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

    public void N(View root) {
        setRootTag(root);
    }

    public void J() {
        requestRebind();
    }

    public void q() {
        notifyChange();
    }

    public boolean Q(int localFieldId, LiveData<?> liveData) {
        return updateLiveDataRegistration(localFieldId, liveData);
    }

    public boolean R(int localFieldId, ObservableList<?> list) {
        return updateRegistration(localFieldId, list);
    }

    /** Observes a value in the given slot (Q under the name some bindings call). */
    protected boolean updateValueRegistration(int localFieldId, LiveData<?> value) {
        return updateLiveDataRegistration(localFieldId, value);
    }

    /** Observes a list in the given slot (R under the name some bindings call). */
    protected boolean updateListRegistration(int localFieldId, ObservableList<?> list) {
        return updateRegistration(localFieldId, list);
    }

    public void M(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }

    /** Drops the binding's observers of its data (the view is being destroyed). */
    public void P() {
        unbind();
    }

    public void x() {
        executePendingBindings();
    }

    /** Tells the observers of this binding that it changed. */
    public void notifyPropertyChanged() {
        notifyChange();
    }

    /** Tells the observers of this binding that it changed. */
    protected void handleFieldChange() {
        notifyChange();
    }

    /** The table of layouts included in a layout, for mapBindings. */
    public static class Includes extends IncludedLayouts {
        public Includes(int bindingCount) {
            super(bindingCount);
        }
    }
}
