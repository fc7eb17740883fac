/*
 * Binds a LoginViewModel to the dialog_login views held by BaseHeaderBinding. O stores the model,
 * and w reads dirtyFlags and pushes the title text and the tap action into the views. H raises the
 * title bit when the observed title changes. All reads and writes of dirtyFlags lock this
 * instance, and w clears the flags before it works, so changes that arrive mid-pass wait for the
 * next pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.translate.ActionLambda;
import app.widget.ObservableValue;
import focus.ViewBindingAdapter;
import login.LoginViewModel;

/**
 * The binding of dialog_login: the sign-in button (rootLayout), whose title shows the view model's
 * titleState, and the line above it. A tap on the button starts the Google sign-in (ActionLambda 9
 * with the view model's callbacks). Bit 0 marks a new title, bit 1 a new view model, bit 2 a full
 * rebind.
 */
public class DialogLoginBinding extends BaseHeaderBinding {

    public long dirtyFlags = -1L;

    public DialogLoginBinding(View root) {
        this(root, G(root, 4, null, null));
    }

    /**
     * views holds four entries: index 0 is only untagged, and indexes 1 to 3 become rootLayout,
     * titleView and dividerView. The closing E leaves a full rebind (4) pending.
     */
    private DialogLoginBinding(View root, Object[] views) {
        super(null, root, (RelativeLayout) views[1], (TextView) views[2], (View) views[3]);
        ((View) views[0]).setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.dividerView.setTag(null);
        N(root);
        E();
    }

    public static DialogLoginBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_login, null, false);
    }

    @Override
    public final boolean C() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        J();
    }

    @Override
    public final boolean H(int localFieldId, int fieldId, Object object) {
        // Any other field or slot is refused with false. Example: a title change reported as (0,
        // 0) sets bit 1, so the next w resets the text (1 & 7) but leaves the action alone (1 & 6
        // is 0).
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean O(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        this.viewModelHolder = (LoginViewModel) value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        q();
        J();
        return true;
    }

    @Override
    public final void w() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        LoginViewModel viewModel = this.viewModelHolder;
        if ((dirty & 7L) != 0L) {
            ObservableValue title = viewModel != null ? viewModel.getTitleState() : null;
            Q(0, title);
            TextViewBindingAdapter.setText(this.titleView, title != null ? (CharSequence) title.getValue() : null);
        }
        if ((dirty & 6L) != 0L) {
            ViewBindingAdapter.bindAction(this.rootLayout, null, viewModel != null ? new ActionLambda(9, viewModel.getCallbacks(), viewModel) : null);
        }
    }
}
