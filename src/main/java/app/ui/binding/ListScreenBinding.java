/*
 * Holds the nine views of R.layout.activity_all_media_file for a u_2 binding: a header layout, two
 * icons, an empty-state layout, a RecyclerView, a SwipeRefreshLayout and three texts. Static
 * inflate helpers route through DataBindingUtil. No binding logic lives here; subclasses of u_2
 * supply it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class ListScreenBinding extends u_2 {
    public static final int NO_FLAG;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final LinearLayout emptyState;
    public final RecyclerView listView;
    public final RelativeLayout headerLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    static {
        NO_FLAG = 0;
    }

    /**
     * Stores each view reference exactly as given, with no null checks, and passes 0 plus the
     * component to u_2.
     */
    public ListScreenBinding(DataBindingComponent dataBindingComponent, View root, RelativeLayout headerLayout, AppCompatImageView leftIcon, AppCompatImageView rightIcon, LinearLayout emptyState, RecyclerView listView, SwipeRefreshLayout refreshLayout, TextView titleText, TextView subtitleText, TextView footerText) {
        super(root,  0, dataBindingComponent);
        this.headerLayout = headerLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.emptyState = emptyState;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /** Inflates activity_all_media_file and binds it. */
    public static ListScreenBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument overload calls this with a null parent and attachToParent false. Pass true
     * only together with a non-null parent.
     */
    public static ListScreenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_all_media_file, parent, attachToParent);
    }
}
