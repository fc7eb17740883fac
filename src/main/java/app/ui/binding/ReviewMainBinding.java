package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.tools.web.hi.browser.R;

/** The binding of review_main: the views of the layout by their ids. */
public class ReviewMainBinding extends G0.u_2 {

    public final TextView titleView;
    public final Button btnConfirm;
    public final EditText input;

    /** The rating and the like/dislike choice, each inflated when the dialog's mode needs it. */
    public final androidx.databinding.ViewStubProxy ratingStub;
    public final androidx.databinding.ViewStubProxy selectStub;
    /** The feedback form (input and confirm), shown after a low rating. */
    public final View clEdt;

    public ReviewMainBinding(View root, TextView titleView, Button btnConfirm, EditText input) {
        super(root, 0, null);
        this.titleView = titleView;
        this.btnConfirm = btnConfirm;
        this.input = input;
        this.ratingStub = new androidx.databinding.ViewStubProxy(root.findViewById(R.id.ratingStub));
        this.selectStub = new androidx.databinding.ViewStubProxy(root.findViewById(R.id.selectStub));
        this.ratingStub.setContainingBinding(this);
        this.selectStub.setContainingBinding(this);
        this.clEdt = root.findViewById(R.id.clEdt);
        setRootTag(root);
    }

    public static ReviewMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReviewMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.review_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static ReviewMainBinding bind(View root) {
        TextView titleView = root.findViewById(R.id.titleView);
        if (titleView == null) {
            throw missing(root, R.id.titleView);
        }
        Button btnConfirm = root.findViewById(R.id.btnConfirm);
        if (btnConfirm == null) {
            throw missing(root, R.id.btnConfirm);
        }
        EditText input = root.findViewById(R.id.input);
        if (input == null) {
            throw missing(root, R.id.input);
        }
        return new ReviewMainBinding(root, titleView, btnConfirm, input);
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
