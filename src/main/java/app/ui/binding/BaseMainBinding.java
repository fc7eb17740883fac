package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

/**
 * Holds the main screen's views for a subclass. Nothing here is observed.
 */
public abstract class BaseMainBinding extends u_2 {
    public static final int NONE;
    public final FloatingActionButton addButton;
    public final FrameLayout contentContainer;
    public final AppCompatImageView firstIcon, secondIcon, thirdIcon;
    public final RecyclerView itemList;
    public final SwipeRefreshLayout refreshLayout;
    public final View emptyView;

    static {
        NONE = 0;
    }

    public BaseMainBinding(DataBindingComponent component, View view, FloatingActionButton floatingActionButton, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, View view2) {
        // NONE is 0, so zero fields are observed. The static block assigns it before any
        // constructor can run.
        super(view, NONE, component);
        this.addButton = floatingActionButton;
        this.contentContainer = frameLayout;
        this.firstIcon = appCompatImageView;
        this.secondIcon = appCompatImageView2;
        this.thirdIcon = appCompatImageView3;
        this.itemList = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.emptyView = view2;
    }
}
