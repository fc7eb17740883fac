package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

/** The binding of activity_short_video: holds the views that the layout tags for it. */
public class ActivityShortVideoBinding extends databinding.ViewBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags;

    /** The screen's model (variable 1): its videos go to the pager. */
    public app.page.load.VideoListFragment mViewModel;

    public final FrameLayout layoutAt6;
    public final AppCompatImageView imageAt4;
    public final LinearLayout layoutAt3;
    public final SwipeRefreshLayout refreshAt1;
    public final View viewAt7;
    public final View viewAt5;
    public final ViewPager2 pagerAt2;

    public ActivityShortVideoBinding(Object bindingComponent, View root, FrameLayout layoutAt6, AppCompatImageView imageAt4, LinearLayout layoutAt3, SwipeRefreshLayout refreshAt1, View viewAt7, View viewAt5, ViewPager2 pagerAt2) {
        super(bindingComponent, root, 1);
        this.layoutAt6 = layoutAt6;
        this.imageAt4 = imageAt4;
        this.layoutAt3 = layoutAt3;
        this.refreshAt1 = refreshAt1;
        this.viewAt7 = viewAt7;
        this.viewAt5 = viewAt5;
        this.pagerAt2 = pagerAt2;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 1) {
            return false;
        }
        mViewModel = (app.page.load.VideoListFragment) value;
        invalidateAll();
        return true;
    }

    /** The model's load state (slot 0) changed: the refresh indicator follows it. */
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        app.page.load.VideoListFragment model = mViewModel;
        if (model != null) {
            // The pull-to-refresh indicator shows while a page loads and ends with the load.
            updateRegistration(0, model.getPageState());
            focus.ViewAttributeAdapter.setRefreshing(refreshAt1, Boolean.TRUE.equals(model.getPageState().getValue()));
        }
        if (model != null && (flags & 1L) != 0L) {
            // The adapter observes the list itself; player rows get their holders from the model's
            // factory, and the model's presenter loads the next page at the list's end.
            focus.ProgressBindingAdapter.bindPager(pagerAt2, model.getAdapter(), model.getPlaylistItems(), model.getPresenter(),
                    model.getViewHolderFactory(), null, null, null, null, null, null);
        }
    }
}
