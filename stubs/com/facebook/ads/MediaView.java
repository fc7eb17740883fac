// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): the served SDK loads
// its implementation at run time, which cannot run here. Only the members this app calls; no ad
// ever fills: a load reports an error to its listener.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

/** Shows a native ad's media. */
public class MediaView extends FrameLayout {
    private MediaViewListener listener;
    /** The implementation's view part and media part, and what the view was made with. */
    public Object mAdComponentViewApi;
    public DynamicLoaderFactory.MediaViewApi mMediaViewApi;
    public final ConstructorParams mConstructorParams;

    public MediaView(Context context) {
        super(context);
        mConstructorParams = new ConstructorParams(context);
    }

    public void attachAdComponentViewApi(Object api) { mAdComponentViewApi = api; }

    /** What a media view was made with. */
    public static final class ConstructorParams {
        private final Context context;

        public ConstructorParams(Context context) { this.context = context; }

        public Context getContext() { return context; }
    }

    public void setListener(MediaViewListener listener) { this.listener = listener; }

    public void destroy() { listener = null; }
}
