/*
 * Wraps the inflated feedback layout and exposes its one required view, contentLayout, found by id
 * when the binding is built. Callers either inflate the layout through one of the inflate
 * overloads, which then call bind, or hand an existing root to bind directly; both paths end in
 * the constructor. The binding holds no variables or pending work, so every binding hook is empty
 * or returns false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tools.web.hi.browser.R;

/** The binding of feedback: the views of the layout by their ids. */
public class FeedbackBinding extends G0.u_2 {

    public final View contentLayout;

    public FeedbackBinding(View root, View contentLayout) {
        super(root, 0, null);
        this.contentLayout = contentLayout;
        setRootTag(root);
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent only supplies layout params, then adds the root
     * itself when asked; attachToParent true with a null parent fails on addView with a
     * NullPointerException.
     */
    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static FeedbackBinding bind(View root) {
        View contentLayout = root.findViewById(R.id.contentLayout);
        if (contentLayout == null) {
            throw missing(root, R.id.contentLayout);
        }
        return new FeedbackBinding(root, contentLayout);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * Nothing is ever pending, since executeBindings has nothing to apply.
     */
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
