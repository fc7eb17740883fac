// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads.internal.downloader;

/** Told how an asset download ended. */
public interface AssetDownloadListener {
    /** Why a download failed. */
    class DownloadError {
        private final String reason;

        public DownloadError(String reason) { this.reason = reason; }

        public String getReason() { return reason; }
    }
}
