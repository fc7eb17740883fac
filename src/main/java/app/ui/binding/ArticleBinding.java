package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.tools.web.hi.browser.R;

/**
 * A news row of item_news (the layout ItemNewsBinding also binds) under the names the news adapter reads,
 * or a file row of the media file list (the second constructor); the other row's views are null.
 */
public class ArticleBinding extends G0.u_2 {

    public final ImageView image;
    public final ImageView ivImageWh;
    public final ImageView ivPic;
    public final ImageView ivType;
    public final TextView sourceText;
    public final TextView timeText;
    public final TextView titleText;
    public final View divider;
    public final View thumbnail;
    public final View ivMore;
    public final View rlBg;
    public final TextView tvName;
    public final TextView tvSize;
    public final TextView tvTime;
    /** 0 for a news row; the file list gives its rows 4. */
    public final int rowKind;

    public ArticleBinding(View root, ImageView image, ImageView ivImageWh, ImageView ivPic, ImageView ivType, TextView sourceText, TextView timeText, TextView titleText) {
        super(root, 0, null);
        this.image = image;
        this.ivImageWh = ivImageWh;
        this.ivPic = ivPic;
        this.ivType = ivType;
        this.sourceText = sourceText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.divider = this.thumbnail = this.ivMore = this.rlBg = null;
        this.tvName = this.tvSize = this.tvTime = null;
        this.rowKind = 0;
        setRootTag(root);
    }

    public ArticleBinding(View root, View divider, View thumbnail, View ivMore, View rlBg, TextView tvName, TextView tvSize, TextView tvTime, int rowKind) {
        super(root, 0, null);
        this.image = this.ivImageWh = this.ivPic = this.ivType = null;
        this.sourceText = this.timeText = this.titleText = null;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.ivMore = ivMore;
        this.rlBg = rlBg;
        this.tvName = tvName;
        this.tvSize = tvSize;
        this.tvTime = tvTime;
        this.rowKind = rowKind;
    }

    public static ArticleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static ArticleBinding bind(View root) {
        int[] ids = {R.id.ivThumbnail, R.id.ivImageWh, R.id.ivPic, R.id.ivType, R.id.tvSource, R.id.tvTime, R.id.tvTitle};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new ArticleBinding(root, (ImageView) views[0], (ImageView) views[1], (ImageView) views[2], (ImageView) views[3],
            (TextView) views[4], (TextView) views[5], (TextView) views[6]);
    }
}
