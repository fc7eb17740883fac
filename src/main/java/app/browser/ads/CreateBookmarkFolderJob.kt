/*
 * Stores the localized favourites folder name in MmkvStore under bookmark_folder_name and posts it
 * to AppHelper's bookmark folder holder.
 */
package app.browser.ads

import app.util2.AppUtils
import com.tools.web.hi.browser.R

object CreateBookmarkFolderJob {
    fun run() {
        val name = AppUtils.getContext().getString(R.string.fav_folder_name)
        MmkvStore.put(name, "bookmark_folder_name")
        AppHelper.getBookmarkFolder().postValue(name)
    }
}
