// Stand-in for the AppLovin SDK (com.applovin), which is not on this build's class path: only the
// members this app calls. No ad ever fills or shows.
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;

/** Sets images on views. */
public final class ImageViewUtils {
    /** Shows the image at the uri in the view. */
    public static void e(String source, com.applovin.impl.sdk.k sdk, ImageView imageView, Uri uri) {
        if (imageView != null && uri != null) imageView.setImageURI(uri);
    }
}
