// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: only the members this app calls.
// No ad is ever shown here.
package com.mbridge.msdk.nativex.view;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/** The pager that rolls a native ad's images. */
public class RollingBCView extends ViewPager {
    private int scrollState;

    public RollingBCView(Context context) {
        super(context);
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    /** Lays out its pages again. */
    public void populate() {
        requestLayout();
    }
}
