package app.media3

import app.browser.coroutine.CoroutineBlock
import browse.BrowsePhotoState
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FileLoadCoroutine(
    private val photoState: BrowsePhotoState,
    private val photoSuspending: (() -> Any?)?) {

    /**
     * flowOn moves only the upstream DeleteFileCoroutine flow to kotlinx.coroutines.Dispatchers.IO. CoroutineBlock collects
     * in the caller's context.
     */
    suspend operator fun invoke() {
        val block = DeleteFileCoroutine(photoState)
        val source = flow<Unit> { block(this) }.flowOn(kotlinx.coroutines.Dispatchers.IO)
        val collector = CoroutineBlock(
            6, photoState, photoSuspending)
        source.collect(collector)
    }
}
