/*
 * WebView string callback whose effect depends on kind: kind 0 saves the received string as a
 * search query through BingSearchViewModel.
 */
package app.search;

import android.webkit.ValueCallback;

import app.util5.MultiServiceHub;
import app.web.VideoWebViewClient;

import com.tools.web.hi.browser.ui.web.WebViewActivity;

public final class StringResultCallback implements ValueCallback<String> {
    public final int kind;

    public StringResultCallback(int i) {
        this.kind = i;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String obj) {
        int i = this.kind;
        String str = (String) obj;
        switch (i) {
            case 0:
                // The string goes to saveQuery as received, with no check for null or empty
                // values.
                BingSearchViewModel.saveQuery(str);
                return;
            case 1:
                boolean active = WebViewActivity.active;
                return;
            case 2:
                MultiServiceHub urlCache = VideoWebViewClient.urlCache;
                return;
            default:
                return;
        }
    }
}
