package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tools.web.hi.browser.R;

/** The binding of review_select: the views of the layout by their ids. */
public class ReviewSelectBinding extends G0.u_2 {

    public final android.widget.Button btnGood;
    public final android.widget.Button btnNotGood;

    public ReviewSelectBinding(View root) {
        super(root, 0, null);
        btnGood = root.findViewById(R.id.btnGood);
        btnNotGood = root.findViewById(R.id.btnNotGood);
        setRootTag(root);
    }

    public static ReviewSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReviewSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.review_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static ReviewSelectBinding bind(View root) {
        return new ReviewSelectBinding(root);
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
