/*
 * Keeps only a rebind flag for the dialog_webview layout, with no views or variables. Construction
 * tags the root and leaves the flag at 1 through invalidateAll. executeBindings clears the flag,
 * and all access to it synchronizes on the binding.
 */
package app.ui.binding;

import android.view.View;

/** The binding of dialog_webview: holds the views that the layout tags for it. */
public class DialogWebviewBinding extends databinding.ViewBinding {

    public long dirtyFlags;

    public DialogWebviewBinding(View root) {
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
}
