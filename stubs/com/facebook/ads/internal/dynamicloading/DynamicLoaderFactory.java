// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): the served SDK loads
// its implementation at run time, which cannot run here. Only the members this app calls; the loader
// hands out views that show nothing, as no ad ever fills.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;

/** Gives the loader of the SDK's implementation. */
public final class DynamicLoaderFactory {
    private DynamicLoaderFactory() {
    }

    public static Loader makeLoader(Context context) {
        return new Loader();
    }

    /** Makes the implementation's parts. */
    public static final class Loader {
        public MediaViewApi createMediaViewApi() {
            return new MediaViewApi();
        }
    }

    /** The implementation of a media view; with no ad there is nothing to set up. */
    public static final class MediaViewApi {
        public void initialize(MediaView.ConstructorParams params, MediaView view) {
        }
    }
}
