package app.search

import app.base.BaseViewModel
import app.browser.ads.MmkvStore
import app.widget.ObservableValue
import com.tools.web.hi.browser.R

/**
 * State of the browser's action menu.
 */
class BrowserViewModel : BaseViewModel() {
    // Set to 1 once a menu action has run
    val actionState = ObservableValue(0)

    // Text shown as the menu title
    val title = ObservableValue<String?>("")

    // Icon resource id
    val iconRes = ObservableValue<Int?>()

    // URL string for menu display
    val displayUrl = ObservableValue<String?>()

    // Block image loading toggle state
    val blockImages = ObservableValue(false)

    /**
     * These are plain fields read by menu actions, not observable values.
     */
    var currentUrl: String? = null

    var currentTitle: String? = null

    // Menu type passed to setPageInfo
    var pageStatus: ObservableValue<Int?> = ObservableValue<Int?>(0)

    var imageFileName: String = ""

    val menuHandler: SettingsState = SettingsState(this)

    /**
     * Fills the menu state.
     *
     * For [status] 2 the menu title is [imageFileName] when it is not empty,
     * else [url]; otherwise it is [pageTitle].
     */
    fun setPageInfo(
        url: String?,
        pageTitle: String?,
        imageFileName: String?,
        status: Int
    ) {
        // Stored before the status branch, so menu actions see them for every status.
        this.currentUrl = url
        currentTitle = pageTitle

        if (status == 2) {
            iconRes.setValue(R.drawable.d0i)
            // A null or empty image file name falls back to url, e.g. ("a.com", t, "", 2) gives
            // the title "a.com".
            if (imageFileName == null || imageFileName.isEmpty()) {
                title.setValue(url)
            } else {
                title.setValue(imageFileName)
            }
        } else {
            // Only non-2 statuses refresh displayUrl and the image-blocking toggle from storage.
            // For status 2 they keep their old values.
            displayUrl.setValue(url)
            title.setValue(pageTitle)
            blockImages.setValue(MmkvStore.getBoolean("block_network_image", false))
        }

        this.pageStatus.setValue(status)
    }
}
