package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tools.web.hi.browser.R;

/** The binding of fab: the views of the layout by their ids. */
public class FabBinding extends G0.u_2 {

    public final View fabUp;

    public FabBinding(View root, View fabUp) {
        super(root, 0, null);
        this.fabUp = fabUp;
        setRootTag(root);
    }

    public static FabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static FabBinding bind(View root) {
        View fabUp = root.findViewById(R.id.fabUp);
        if (fabUp == null) {
            throw missing(root, R.id.fabUp);
        }
        return new FabBinding(root, fabUp);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public boolean hasPendingBindings() {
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
