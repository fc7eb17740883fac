// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.model.AdPayload;
import java.io.File;

/** The download listener of the MRAID script. */
public class MraidJsLoader$downloadJs$1$2 {
    /** The script arrived in the temporary file: it is moved to its place. */
    public static void b(File jsDir, File downloaded, AdPayload payload, File destination) {
        if (downloaded == null || destination == null || !downloaded.exists()) return;
        if (jsDir != null) jsDir.mkdirs();
        destination.delete();
        downloaded.renameTo(destination);
    }

    /** The download failed: the partial file is deleted. */
    public static void a(AssetDownloadListener.DownloadError error, DownloadRequest request, AdPayload payload, File file) {
        if (file != null && file.exists()) file.delete();
    }
}
