package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.web.hi.browser.R;

/**
 * The binding of item_news_row, the news row with a summary (NewsItemDelegate): the LinearLayout
 * half of ThumbnailRowBinding, whose other half is the player controller, under the names the
 * row reads.
 */
public final class NewsRowBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    /** The title with its "more" link. */
    public final TextView title;
    /** The source's icon. */
    public final ImageView thumbnail;
    /** The source's name. */
    public final TextView subtitle;
    /** The time. */
    public final TextView action1;
    /** The summary. */
    public final TextView action2;
    public final ImageView ivType;
    public final ImageView ivImageWh;
    public final ImageView ivPic;

    public NewsRowBinding(LinearLayout root, TextView title, ImageView thumbnail, TextView subtitle, TextView action1, TextView action2, ImageView ivType, ImageView ivImageWh, ImageView ivPic) {
        this.root = root;
        this.title = title;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
        this.action1 = action1;
        this.action2 = action2;
        this.ivType = ivType;
        this.ivImageWh = ivImageWh;
        this.ivPic = ivPic;
    }

    public static NewsRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views under the root; a missing one is an error naming its id. */
    public static NewsRowBinding bind(View root) {
        int[] ids = {R.id.tvTitle, R.id.ivThumbnail, R.id.tvSource, R.id.tvTime, R.id.tvContent, R.id.ivType, R.id.ivImageWh, R.id.ivPic};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new NewsRowBinding((LinearLayout) root, (TextView) views[0], (ImageView) views[1], (TextView) views[2], (TextView) views[3],
            (TextView) views[4], (ImageView) views[5], (ImageView) views[6], (ImageView) views[7]);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
