package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.holder.TaggedWrapper;
import com.tools.web.hi.browser.R;

/**
 * The binding of activity_short_user: a user's videos in a refreshable list with an empty state,
 * bound to the screen's VideoListFragment (variable 1), whose rows go to the list and whose presenter
 * loads the next page when the user has scrolled to the list's end.
 */
public class ActivityShortUserBinding extends SwipeListBindingBase {

    public long dirtyFlags;

    public ActivityShortUserBinding(View root) {
        super(null, root, (FrameLayout) root.findViewById(R.id.short_user_frame),
                TaggedWrapper.bind(root.findViewById(R.id.short_user_empty)),
                (AppCompatImageView) root.findViewById(R.id.short_user_refresh_icon),
                (RecyclerView) root.findViewById(R.id.short_user_list),
                (SwipeRefreshLayout) root.findViewById(R.id.short_user_refresh),
                root.findViewById(R.id.short_user_footer));
        // The list asks the model's presenter for the next page when a scroll that moved it down comes
        // to rest at its end (a pull's release, which moved nothing, is no such rest), and when a layout
        // that changed the rows shown (reported as a scroll by 0) leaves its end in view; not while a page loads.
        itemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean movedDown;

            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                movedDown |= dy > 0;
                if (dx == 0 && dy == 0 && idle() && !list.canScrollVertically(1)) {
                    viewModel.getPresenter().loadNextPage();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView list, int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE && movedDown && idle() && !list.canScrollVertically(1)) {
                    viewModel.getPresenter().loadNextPage();
                }
                movedDown &= state != RecyclerView.SCROLL_STATE_IDLE;
            }

            /** A model is bound and no page of it loads: a page asked for meanwhile would come with the same token twice. */
            private boolean idle() {
                return viewModel != null && !Boolean.TRUE.equals(viewModel.getPageState().get());
            }
        });
        setRootTag(root);
        invalidateAll();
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
        viewModel = (app.page.load.VideoListFragment) value;
        invalidateAll();
        return true;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        app.page.load.VideoListFragment model = viewModel;
        if (model != null) {
            // The adapter observes the rows itself; player rows get their holders from the model's factory.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(itemList,
                    (me.tatarka.bindingcollectionadapter2.ItemBinding) model.getAdapter(), (java.util.List) model.getPlaylistItems(),
                    null, null, model.getViewHolderFactory(), null);
        }
    }
}
