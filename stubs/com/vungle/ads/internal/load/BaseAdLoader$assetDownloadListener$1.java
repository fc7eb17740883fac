// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.DownloadRequest;
import java.io.File;

/** The asset download listener of a loader. */
public class BaseAdLoader$assetDownloadListener$1 {
    /** An asset arrived: with no ad to load, the file is not kept. */
    public static void a(File file, BaseAdLoader$assetDownloadListener$1 listener, DownloadRequest request, BaseAdLoader loader) {
        if (file != null && file.exists()) file.delete();
    }
}
