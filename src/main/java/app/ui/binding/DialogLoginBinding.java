package app.ui.binding;

import android.view.View;

/** The binding of dialog_login: holds the views that the layout tags for it. */
public class DialogLoginBinding extends databinding.ViewBinding {

    public long dirtyFlags;

    public DialogLoginBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public static DialogLoginBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_login, null, false);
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
