/*
 * Binds a history row layout whose root is a LinearLayout, finding its cover image, loading
 * spinner and three text views by id in one loop. The inflate overloads lead to bind, which leads
 * to the constructor. The row has no variables or binding expressions, so the binding hooks are
 * empty or return false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tools.web.hi.browser.R;

/** The binding of history_item: the views of the layout by their ids. */
public class HistoryItemBinding extends G0.u_2 {

    public final ImageView ivCover;
    public final ProgressBar pbLoading;
    public final TextView tvDate;
    public final TextView tvMore;
    public final TextView tvTitle;

    public HistoryItemBinding(View root, ImageView ivCover, ProgressBar pbLoading, TextView tvDate, TextView tvMore, TextView tvTitle) {
        super(root, 0, null);
        this.ivCover = ivCover;
        this.pbLoading = pbLoading;
        this.tvDate = tvDate;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        setRootTag(root);
    }

    @Override
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
    }

    public static HistoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static HistoryItemBinding bind(View root) {
        // ids and views stay index-aligned, and the casts below rely on this order: index 0 is the
        // cover, 1 the spinner, 2 the date, 3 more, and 4 the title.
        int[] ids = {R.id.ivCover, R.id.pbLoading, R.id.tvDate, R.id.tvMore, R.id.tvTitle};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            // Stops at the first gap: if only tvDate is absent, the loop reaches i = 2 and the
            // exception names tvDate, so the title view is never looked up.
            if (views[i] == null) {
                throw missing(root, ids[i]);
            }
        }
        return new HistoryItemBinding(root, (ImageView) views[0], (ProgressBar) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4]);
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
