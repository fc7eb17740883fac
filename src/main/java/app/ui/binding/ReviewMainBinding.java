package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;
import stub.StubHolder;

/** The rating dialog's binding of dialog_score (the mapper builds it as DialogScoreBinding). */
public abstract class ReviewMainBinding extends databinding.ViewBinding {

    public final TextView titleView;
    public final Button btnConfirm;
    public final EditText input;

    /** The rating and the like/dislike choice, each inflated when the dialog's mode needs it. */
    public final StubHolder ratingStub;
    public final StubHolder selectStub;
    /** The feedback form (input and confirm), shown after a low rating. */
    public final View clEdt;

    protected ReviewMainBinding(Object bindingComponent, View root, TextView titleView, Button btnConfirm,
            EditText input, StubHolder ratingStub, StubHolder selectStub, View clEdt) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.btnConfirm = btnConfirm;
        this.input = input;
        this.ratingStub = ratingStub;
        this.selectStub = selectStub;
        this.clEdt = clEdt;
    }

    public static ReviewMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReviewMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_score, parent, attachToParent);
    }
}
