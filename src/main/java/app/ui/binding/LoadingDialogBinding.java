/*
 * Inflates or wraps the loading dialog layout and exposes its message TextView. Both inflate
 * methods go through bind, which looks up the view and fails at once when it is absent. The
 * binding has no variables, so its rebind methods do nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tools.web.hi.browser.R;

/** The binding of loading_dialog: the views of the layout by their ids. */
public class LoadingDialogBinding extends G0.u_2 {

    public final TextView message;

    public LoadingDialogBinding(View root, TextView message) {
        super(root, 0, null);
        this.message = message;
        setRootTag(root);
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root afterwards. A non-null parent is therefore required
        // when attachToParent is true; with a null parent the call throws a NullPointerException.
        View root = inflater.inflate(R.layout.loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static LoadingDialogBinding bind(View root) {
        TextView message = root.findViewById(R.id.message);
        if (message == null) {
            throw missing(root, R.id.message);
        }
        return new LoadingDialogBinding(root, message);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no variables or observed fields, so there is never anything to rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
