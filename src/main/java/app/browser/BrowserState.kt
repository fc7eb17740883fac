package app.browser

import androidx.webkit.WebViewAssetLoader
import app.util2.AppUtils

/** The page being loaded, and the loader that serves the app's own pages from its assets. */
object BrowserState {
    /** A page address as it changes while the page loads. */
    class Page(@JvmField var url: String?)

    /** Serves https://appassets.androidplatform.net/assets/... from the app's assets. */
    @JvmStatic
    val assetLoader: WebViewAssetLoader by lazy {
        WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(AppUtils.getApplication()))
            .build()
    }

    @JvmField
    var currentPage: Page? = Page(null)
}
