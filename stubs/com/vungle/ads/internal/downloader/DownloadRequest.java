// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads.internal.downloader;

/** One asset to download: its url and where it goes. */
public class DownloadRequest {
    private final String url;
    private final String path;

    public DownloadRequest(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public String getUrl() { return url; }

    public String getPath() { return path; }
}
