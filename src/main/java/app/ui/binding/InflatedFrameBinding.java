/*
 * Inflates a frame layout and checks that two required children exist. It keeps the root frame and
 * its title text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class InflatedFrameBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatTextView titleView;

    public InflatedFrameBinding(FrameLayout frameLayout, AppCompatTextView title) {
        this.rootView = frameLayout;
        this.titleView = title;
    }

    public static InflatedFrameBinding inflate(LayoutInflater inflater, ViewGroup root) {
        return inflate(inflater, root, false);
    }

    public static InflatedFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        // The layout is always inflated without attaching. It is added to root by hand only when
        // attachToParent is true.
        View view = inflater.inflate(com.tools.web.hi.browser.R.layout.view_inflated_frame, root, false);
        if (attachToParent) {
            root.addView(view);
        }
        // n always holds the id of the lookup being tried, so the exception names the missing
        // child. If the first lookup returns null, the second is never tried and the first id is
        // reported.
        int n = 2131363354;
        // The LinearLayout must be found for the binding to succeed, but it is not kept.
        LinearLayout icon = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, n);
        if (icon != null) {
            n = 2131364374;
            AppCompatTextView title = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, n);
            if (title != null) {
                return new InflatedFrameBinding((FrameLayout) view, title);
            }
        }
        String string = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
