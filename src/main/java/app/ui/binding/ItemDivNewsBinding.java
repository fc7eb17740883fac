/*
 * Wraps the root of item_div_news with its ad container and two line views, which bind finds by
 * id; both inflate overloads reach bind. A missing view stops binding with a NullPointerException
 * whose message carries the resource name of the id. Nothing is data-bound: no variable is
 * accepted and nothing is ever pending.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tools.web.hi.browser.R;

/** The binding of item_div_news: the views of the layout by their ids. */
public class ItemDivNewsBinding extends G0.u_2 {

    public final View adContainer;
    public final View vLine;
    public final View vLine1;

    public ItemDivNewsBinding(View root, View adContainer, View vLine, View vLine1) {
        super(root, 0, null);
        this.adContainer = adContainer;
        this.vLine = vLine;
        this.vLine1 = vLine1;
        setRootTag(root);
    }

    public static ItemDivNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDivNewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. addView below does the attaching,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_div_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static ItemDivNewsBinding bind(View root) {
        // Views are checked in the order vLine, vLine1, adContainer, so when several are absent
        // only the first in that order is reported.
        View vLine = root.findViewById(R.id.vLine);
        if (vLine == null) {
            throw missing(root, R.id.vLine);
        }
        View vLine1 = root.findViewById(R.id.vLine1);
        if (vLine1 == null) {
            throw missing(root, R.id.vLine1);
        }
        View adContainer = root.findViewById(R.id.adContainer);
        if (adContainer == null) {
            throw missing(root, R.id.adContainer);
        }
        // The constructor takes adContainer first, unlike the lookup order; all three arguments
        // are View, so a swap would compile unnoticed.
        return new ItemDivNewsBinding(root, adContainer, vLine, vLine1);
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
