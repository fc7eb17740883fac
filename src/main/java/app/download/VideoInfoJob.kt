package app.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The info step the video dialog launches once its fields are shown: the qualities that
 * setVideoSource listed become the dialog's resolution tabs, the first one selected.
 */
suspend fun VideoInfoJob(fragment: VideoFragment) = withContext(Dispatchers.Main) {
    fragment.viewModel.loadChildren(fragment.qualities)
}
