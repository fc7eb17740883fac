/*
 * Wraps the root of item_news and seven of its views, four images and three texts, which bind
 * finds by id; both inflate overloads end there. The views are only held: no variable is accepted
 * and nothing is ever pending, so callers fill them in directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.tools.web.hi.browser.R;

/** The binding of item_news: the views of the layout by their ids. */
public class ItemNewsBinding extends G0.u_2 {

    public final ImageView ivImageWh;
    public final ImageView ivPic;
    public final ImageView ivThumbnail;
    public final ImageView ivType;
    public final TextView tvSource;
    public final TextView tvTime;
    public final TextView tvTitle;

    public ItemNewsBinding(View root, ImageView ivImageWh, ImageView ivPic, ImageView ivThumbnail, ImageView ivType, TextView tvSource, TextView tvTime, TextView tvTitle) {
        super(root, 0, null);
        this.ivImageWh = ivImageWh;
        this.ivPic = ivPic;
        this.ivThumbnail = ivThumbnail;
        this.ivType = ivType;
        this.tvSource = tvSource;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        setRootTag(root);
    }

    public static ItemNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's layout params, and addView does the attaching, so
     * attachToParent true needs a non-null parent.
     */
    public static ItemNewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static ItemNewsBinding bind(View root) {
        // The ids follow the order of the constructor's parameters, and views[i] is cast by
        // position below. Reordering this array without that call gives a ClassCastException, or a
        // silent swap between views of the same kind.
        int[] ids = {R.id.ivImageWh, R.id.ivPic, R.id.ivThumbnail, R.id.ivType, R.id.tvSource, R.id.tvTime, R.id.tvTitle};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            // The lookup stops at the first absent id in array order: if ivPic and tvTitle are
            // both missing, only ivPic is reported.
            if (views[i] == null) {
                throw missing(root, ids[i]);
            }
        }
        return new ItemNewsBinding(root, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2], (ImageView) views[3],
            (TextView) views[4], (TextView) views[5], (TextView) views[6]);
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
