/*
 * WebViewClient that loads every requested link in the same WebView and reports each request as
 * handled.
 */
package app.news;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlLoadingClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        if (webView != null) {
            webView.loadUrl(String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null));
        }
        // Returning true, even when webView is null, stops the WebView from handling the request
        // itself.
        return true;
    }
}
