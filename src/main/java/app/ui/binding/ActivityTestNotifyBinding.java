/*
 * Binds activity_test_notify, a layout with no variables. Construction tags the root and marks it
 * dirty, and a bind pass only clears the flag. The static inflate methods return the binding that
 * DataBindingUtil creates for the layout.
 */
package app.ui.binding;

import android.view.View;

/** The binding of activity_test_notify: holds the views that the layout tags for it. */
public class ActivityTestNotifyBinding extends databinding.ViewBinding {

    public long dirtyFlags;

    public ActivityTestNotifyBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit, and it stays set until executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /** Inflates activity_test_notify and binds it. */
    public static ActivityTestNotifyBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    public static ActivityTestNotifyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_test_notify, parent, attachToParent);
    }
}
