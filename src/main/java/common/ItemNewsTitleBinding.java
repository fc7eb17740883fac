package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tools.web.hi.browser.R;

/** The binding of item_news_title: a category title and the start padding of the first one. */
public final class ItemNewsTitleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final View vStart;

    private ItemNewsTitleBinding(LinearLayout rootView, TextView tvTitle, View vStart) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.vStart = vStart;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemNewsTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNewsTitleBinding bind(View root) {
        TextView tvTitle = root.findViewById(R.id.tvTitle);
        View vStart = root.findViewById(R.id.vStart);
        if (tvTitle == null || vStart == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(tvTitle == null ? R.id.tvTitle : R.id.vStart));
        }
        return new ItemNewsTitleBinding((LinearLayout) root, tvTitle, vStart);
    }
}
