/*
 * Smooth scroller that aligns the target view with the top of the list.
 */
package app.news;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class TopSmoothScroller extends LinearSmoothScroller {
    @Override
    public final int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START, so the target row ends at the start edge.
        return -1;
    }

    public TopSmoothScroller(Context context) {
        super(context);
    }
}
