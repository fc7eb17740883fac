package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

public abstract class PagerListBinding extends u_2 {
    public static final int INCLUDE_INDEX;
    public final AppCompatImageView icon;
    public final ViewPager2 pager;
    public final RecyclerView list;
    /** The close button of the news list screen (the icon, under the name the screen reads). */
    public final AppCompatImageView ivClose;

    static {
        INCLUDE_INDEX = 0;
    }


    /**
     * The list comes before the pager in the parameters, the reverse of the field declarations;
     * callers must follow the parameter order.
     */
    public PagerListBinding(final DataBindingComponent dataBindingComponent, final View view, final AppCompatImageView icon, final RecyclerView list,  final ViewPager2 pager) {
        super(view, 0, dataBindingComponent);
        this.icon = icon;
        this.list= list;
        this.pager = pager;
        this.ivClose = icon;
    }

    /** Inflates the news list screen's layout and binds it. */
    public static PagerListBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_news_list, null, false);
    }

}
