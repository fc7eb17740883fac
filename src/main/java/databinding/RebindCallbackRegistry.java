/*
 * Holds a binding's rebind callbacks in a CallbackRegistry, whose notifier calls each callback
 * with the binding and no extra argument.
 */
package databinding;

import androidx.databinding.CallbackRegistry;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;

/** The rebind callbacks of one binding. */
public class RebindCallbackRegistry extends CallbackRegistry<OnRebindCallback, ViewDataBinding, Void> {
    /**
     * The notifier decides which callback method each notify call runs.
     */
    public RebindCallbackRegistry(NotifierCallback<OnRebindCallback, ViewDataBinding, Void> notifier) {
        super(notifier);
    }
}
