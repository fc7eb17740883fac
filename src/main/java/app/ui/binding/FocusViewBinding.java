package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tools.web.hi.browser.R;

/** The binding of focus_view: the views of the layout by their ids. */
public class FocusViewBinding extends G0.u_2 {

    /** The scanning animation and the guide shown in turn with it. */
    public final View scanView;
    public final View guideView;

    public FocusViewBinding(View root, View scanView, View guideView) {
        super(root, 0, null);
        this.scanView = scanView;
        this.guideView = guideView;
        setRootTag(root);
    }

    public static FocusViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FocusViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.focus_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static FocusViewBinding bind(View root) {
        View scanView = root.findViewById(R.id.scanView);
        if (scanView == null) {
            throw missing(root, R.id.scanView);
        }
        View guideView = root.findViewById(R.id.guideView);
        if (guideView == null) {
            throw missing(root, R.id.guideView);
        }
        return new FocusViewBinding(root, scanView, guideView);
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
