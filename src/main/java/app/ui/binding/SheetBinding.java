/*
 * Base for the dialog_no_video layout, holding its LinearLayoutCompat root, a divider view and a
 * mutable FeedbackViewModel slot. Static factories inflate the layout through DataBindingUtil.
 * InfoRowBinding extends this class.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.home.background.FeedbackViewModel;

public abstract class SheetBinding extends G0.u_2 {

    public static final int NO_ID;

    public FeedbackViewModel mViewModel;

    public final LinearLayoutCompat rootLayout;

    public final View divider;

    static {
        NO_ID = 0;
    }

    public SheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                        LinearLayoutCompat rootLayout, View divider) {
        super(root, 1, bindingComponent);
        this.rootLayout = rootLayout;
        this.divider = divider;
    }

    /** Inflates dialog_no_video and binds it. */
    public static SheetBinding inflate(android.view.LayoutInflater inflater) {
        // No parent and no attach, so the caller must place the returned root.
        return inflate(inflater, null, false);
    }

    public static SheetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.dialog_no_video, parent, attachToParent);
    }
}
