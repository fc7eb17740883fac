/*
 * Launches WebUrls on CategoryMap without waiting for it, then awaits the view state, which must
 * be a StubSuspendAction or the cast throws.
 */
package app.home.background

import app.browser.ads.CategoryMap
import app.browser.ads.WebUrls
import com.tools.web.hi.browser.ui.home.MainActivity
import kotlinx.coroutines.launch

suspend fun startupCoroutine(activity: MainActivity) {
    CategoryMap.launch(block = WebUrls())
    val viewModel = activity.getViewState() as StubSuspendAction
    viewModel.await()
}
