/*
 * Forwards visibility and click bindings to ViewBindingAdapter, and drives a swipe-to-refresh
 * spinner directly; nothing is kept between calls.
 */
package focus;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding adapters of the video list and detail screens: visibility, refreshing and clicks. */
public final class ViewAttributeAdapter {

    private ViewAttributeAdapter() {
    }

    public static void setVisible(View view, boolean visible, Integer hiddenVisibility) {
        ViewBindingAdapter.setVisible(view, visible, hiddenVisibility);
    }

    public static void setRefreshing(SwipeRefreshLayout layout, boolean refreshing) {
        layout.setRefreshing(refreshing);
    }

    /**
     * ViewBindingAdapter.applyState ignores the unused argument; a null command clears the click
     * listener.
     */
    public static void applyState(View view, Object unused, Object command) {
        ViewBindingAdapter.applyState(view, unused, command);
    }
}
