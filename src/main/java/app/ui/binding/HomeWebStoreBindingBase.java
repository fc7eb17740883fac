/*
 * Abstract base holding the header, logo, two lists and refresh layout of the web store home
 * screen, plus a mutable model slot for a subclass to read.
 */
package app.ui.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.ui.WebStoreViewModel;

/** Holds the views of its layout for the binding that fills them. */
public abstract class HomeWebStoreBindingBase extends G0.u_2 {
    public final ConstraintLayout mHeader;
    public final AppCompatImageView mHeaderLogo;
    public final RecyclerView mExploreList;
    public final RecyclerView mList;
    public final SwipeRefreshLayout mRefresh;
    /**
     * Null until it is assigned; nothing in this class sets it.
     */
    public WebStoreViewModel mModel;

    public HomeWebStoreBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout mHeader, AppCompatImageView mHeaderLogo, RecyclerView mExploreList, RecyclerView mList, SwipeRefreshLayout mRefresh) {
        // Passes 6 as the second superclass argument, where the view-only bindings in this package
        // pass 0.
        super(root, 6, bindingComponent);
        this.mHeader = mHeader;
        this.mHeaderLogo = mHeaderLogo;
        this.mExploreList = mExploreList;
        this.mList = mList;
        this.mRefresh = mRefresh;
    }
}
