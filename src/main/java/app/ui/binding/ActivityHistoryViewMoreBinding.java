package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.tools.web.hi.browser.R;

/** The binding of activity_history_view_more: the views of the layout by their ids. */
public class ActivityHistoryViewMoreBinding extends G0.u_2 {

    public final RecyclerView recyclerView;

    public ActivityHistoryViewMoreBinding(View root, RecyclerView recyclerView) {
        super(root, 0, null);
        this.recyclerView = recyclerView;
        setRootTag(root);
    }

    public static ActivityHistoryViewMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHistoryViewMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_history_view_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static ActivityHistoryViewMoreBinding bind(View root) {
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw missing(root, R.id.recyclerView);
        }
        return new ActivityHistoryViewMoreBinding(root, recyclerView);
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
