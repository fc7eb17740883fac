/*
 * Runs observeCategory for the given view model on the main thread.
 */
package app.feed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scheduleDownload(viewModel: NewsListViewModel) {

  withContext(Dispatchers.Main) {
    observeCategory(viewModel)
  }
}
