// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): the served SDK loads
// its implementation at run time, which cannot run here. Only the members this app calls; no ad
// ever fills: a load reports an error to its listener.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Shows a native ad's media. */
public class MediaView extends FrameLayout {
    private MediaViewListener listener;

    public MediaView(Context context) { super(context); }

    public void setListener(MediaViewListener listener) { this.listener = listener; }

    public void destroy() { listener = null; }
}
