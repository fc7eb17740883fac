/*
 * Saves a new url record on the IO dispatcher, then shows a toast with the current bookmark folder
 * name and invokes the navigation callback.
 */
package app.search

import app.browser.ads.AppHelper
import app.browser.ads.ToastHelper
import app.browser.ads.insertUrlRecordTask
import com.tools.web.hi.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showMessageCoroutine(
    callbacks: TabStateHolder,
    viewModel: BrowserViewModel2,
    title: String,
    url: String
) {
    // Without a host activity the function returns before anything is saved.
    val activity = viewModel.getHostActivity() ?: return
    val folderName = AppHelper.getBookmarkFolder().value
    
    withContext(Dispatchers.IO) {
        insertUrlRecordTask(title, url, "0")
    }
    
    val message = activity.getString(R.string.bookmark_item_created_new_toast, folderName)
    ToastHelper.toastText(message)
    callbacks.navigation.invoke()
}
