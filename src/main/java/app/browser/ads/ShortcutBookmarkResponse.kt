/*
 * Gson model whose bookmark list stays null when the JSON lacks user_shortcut_bookmark_objects.
 */
package app.browser.ads

import app.browser.bookmark.ShortcutBookmark
import com.google.gson.annotations.SerializedName

class ShortcutBookmarkResponse {
    fun getBookmarkObjects(): List<ShortcutBookmark>? = bookmarkObjects

    @SerializedName(value = "user_shortcut_bookmark_objects")
    private val bookmarkObjects: List<ShortcutBookmark>? = null
}
