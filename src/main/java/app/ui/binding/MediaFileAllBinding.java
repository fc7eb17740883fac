package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.tools.web.hi.browser.R;

/** The binding of media_file_all: the views of the layout by their ids. */
public class MediaFileAllBinding extends G0.u_2 {

    public final SwipeRefreshLayout refreshLayout;

    public MediaFileAllBinding(View root, SwipeRefreshLayout refreshLayout) {
        super(root, 0, null);
        this.refreshLayout = refreshLayout;
        setRootTag(root);
    }

    public static MediaFileAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MediaFileAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_file_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static MediaFileAllBinding bind(View root) {
        SwipeRefreshLayout refreshLayout = root.findViewById(R.id.refreshLayout);
        if (refreshLayout == null) {
            throw missing(root, R.id.refreshLayout);
        }
        return new MediaFileAllBinding(root, refreshLayout);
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
