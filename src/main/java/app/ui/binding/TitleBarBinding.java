/*
 * Builds a ViewBinding over a FrameLayout root by looking up two child views. Only the title view
 * is kept; the LinearLayout lookup serves as a presence check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class TitleBarBinding implements androidx.viewbinding.ViewBinding {

    public final FrameLayout rootView;

    public final AppCompatTextView titleView;

    public TitleBarBinding(FrameLayout rootView, AppCompatTextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Checks for the LinearLayout first, then the title, and the first id not found is named in
     * the NullPointerException through getResourceName. The root must be a FrameLayout, or the
     * cast throws ClassCastException.
     */
    public static TitleBarBinding bind(View root) {
        int id;
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131363354);
        if (linearLayout != null) {
            AppCompatTextView titleView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131364370);
            if (titleView != null) {
                return new TitleBarBinding((FrameLayout) root, titleView);
            } else {
                id = 2131364370;
            }
        } else {
            id = 2131363354;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
