/*
 * Binds the bookmark layout's one view, contentLayout, without data binding: it has no variables,
 * no pending work and nothing to execute. inflate never lets the inflater attach; it adds the root
 * to the parent itself and then binds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tools.web.hi.browser.R;

/** The binding of bookmark: the views of the layout by their ids. */
public class BookmarkBinding extends G0.u_2 {
    public final View contentLayout;

    public BookmarkBinding(View root) {
        super(root, 0, null);
        // Looks the view up again after bind has checked it, so calling this constructor directly
        // on another root can leave the field null.
        this.contentLayout = root.findViewById(R.id.contentLayout);
        setRootTag(root);
    }

    public static BookmarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static BookmarkBinding bind(View root) {
        if (root.findViewById(R.id.contentLayout) == null) {
            throw missing(root, R.id.contentLayout);
        }
        return new BookmarkBinding(root);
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
