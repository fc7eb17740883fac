/*
 * Binds the init screen layout, requiring an indicator, a subtitle and a title text view, and a
 * ViewPager2 pager, each found by id under the root. Inflation delegates to bind, which checks
 * each view in turn before calling the constructor, so a binding built this way never holds a null
 * view. No variables or binding expressions exist, so the binding hooks are empty.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.tools.web.hi.browser.R;

/** The binding of init: the views of the layout by their ids. */
public class InitBinding extends G0.u_2 {

    public final View indicator;
    public final TextView subtitleView;
    public final ViewPager2 pager;
    public final TextView titleView;

    public InitBinding(View root, View indicator, TextView subtitleView, ViewPager2 pager, TextView titleView) {
        super(root, 0, null);
        this.indicator = indicator;
        this.subtitleView = subtitleView;
        this.pager = pager;
        this.titleView = titleView;
        setRootTag(root);
    }

    public static InitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.init, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the views of the layout under its root; a missing one is an error naming its id. */
    public static InitBinding bind(View root) {
        View indicator = root.findViewById(R.id.indicator);
        if (indicator == null) {
            throw missing(root, R.id.indicator);
        }
        TextView subtitleView = root.findViewById(R.id.subtitleView);
        if (subtitleView == null) {
            throw missing(root, R.id.subtitleView);
        }
        // A view with this id that is not a ViewPager2 fails here with a ClassCastException from
        // the generic findViewById, not with the missing-view error.
        ViewPager2 pager = root.findViewById(R.id.pager);
        if (pager == null) {
            throw missing(root, R.id.pager);
        }
        TextView titleView = root.findViewById(R.id.titleView);
        if (titleView == null) {
            throw missing(root, R.id.titleView);
        }
        return new InitBinding(root, indicator, subtitleView, pager, titleView);
    }

    /**
     * getResourceName turns the numeric id into its package:type/entry name for the message.
     */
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
