package app.browser.ads

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Represents a search engine configuration
 *
 */
data class SearchEngine(val key: String, @DrawableRes val icon: Int,
                        @StringRes val desc: Int, val url: String) {
    /** [icon], as the home page shows the engine in its search bars. */
    val displayMode: Int get() = icon
}
