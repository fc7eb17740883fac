/*
 * Looks up the notice card's views once and keeps them as fields, so a row holder reads them
 * without searching the view tree. inflate builds the layout and hands its root to bind, which
 * checks every id and casts the views; the constructor is private, so bind is the only way to get
 * an instance.
 */
package app.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tools.web.hi.browser.R;

/** The binding of layout_youtube_notice_card: the card of a YouTube news row and its notice. */
public final class LayoutYoutubeNoticeCardBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout clYoutube;
    public final TextView tvContent;
    public final TextView tvMore;
    public final TextView tvNotice;

    private LayoutYoutubeNoticeCardBinding(LinearLayout rootView, LinearLayout clYoutube, TextView tvContent, TextView tvMore, TextView tvNotice) {
        this.rootView = rootView;
        this.clYoutube = clYoutube;
        this.tvContent = tvContent;
        this.tvMore = tvMore;
        this.tvNotice = tvNotice;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutYoutubeNoticeCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the root by hand makes inflate return the card's own root,
        // which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.layout_youtube_notice_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static LayoutYoutubeNoticeCardBinding bind(View root) {
        // The order here sets the indexes read at the return: clYoutube first, then tvContent,
        // tvMore and tvNotice.
        int[] ids = {R.id.clYoutube, R.id.tvContent, R.id.tvMore, R.id.tvNotice};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // A root or clYoutube that is not a LinearLayout fails here with ClassCastException.
        return new LayoutYoutubeNoticeCardBinding((LinearLayout) root, (LinearLayout) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3]);
    }
}
