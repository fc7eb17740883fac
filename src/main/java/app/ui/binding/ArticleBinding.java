package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.tools.web.hi.browser.R;

/** A news row of item_news (the layout ItemNewsBinding also binds) under the names the news adapter reads. */
public class ArticleBinding extends G0.u_2 {

    public final ImageView image;
    public final ImageView ivImageWh;
    public final ImageView ivPic;
    public final ImageView ivType;
    public final TextView sourceText;
    public final TextView timeText;
    public final TextView titleText;

    public ArticleBinding(View root, ImageView image, ImageView ivImageWh, ImageView ivPic, ImageView ivType, TextView sourceText, TextView timeText, TextView titleText) {
        super(root, 0, null);
        this.image = image;
        this.ivImageWh = ivImageWh;
        this.ivPic = ivPic;
        this.ivType = ivType;
        this.sourceText = sourceText;
        this.timeText = timeText;
        this.titleText = titleText;
        setRootTag(root);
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
