/*
 * Loads one page of short videos into the fragment. When url is null, the first page comes from
 * ShortVideoCache if the cache holds media info. Otherwise it comes from the search service, or
 * from its media variant when mediaId is set. The returned token becomes the next url, the videos
 * become ConfirmViewModel items with running pageNumber positions, and ActionType delivers them on
 * the main dispatcher.
 */
package app.page.load

import app.data.remote.ApiResponse
import app.data.remote.MediaSearchRequest
import app.data.remote.MediaSearchResponse
import app.data.remote.RequestHelper
import app.data.remote.TokenRequest
import cache.ShortVideoCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.StateUpdateTask

suspend fun VideoListFragment.PageLoadCoroutine(videoId: Long?) {
    // A null videoId skips the fetch, and a null fetch result leaves video as it was.
    val currentVideo = videoId?.let { fetchDetail(it) }
    currentVideo?.let { video = it }

    val token = url
    // url holds the paging token, so null means the first page.
    val isFirstPage = token == null
    val call: TokenRequest = if (mediaId != null) {
        MediaSearchRequest(token ?: "", mediaId)
    } else {
        TokenRequest(token ?: "")
    }

    // StateUpdateTask runs on the main dispatcher before any cache read or network call.
    withContext(Dispatchers.Main, StateUpdateTask(pageState, null))

    val cachedResponse = ApiResponse<MediaSearchResponse>().apply {
        data = MediaSearchResponse(
            ShortVideoCache.cachedMediaInfo,
            ShortVideoCache.cachedShortVideos,
            ShortVideoCache.cachedShortVideoToken
        )
    }
    // The cache counts only when media info is present; cached videos without it fall through to
    // the network.
    val response = if (ShortVideoCache.cachedMediaInfo != null) cachedResponse else null

    val responseData: MediaSearchResponse? = if (isFirstPage && response != null) {
        val objects = response.data?.objects ?: emptyList()
        val targetIndex = lastPosition ?: ShortVideoCache.cachedShortVideoIndex
        // lastPosition wins over the cached index. For example, index 5 with 8 cached objects sets
        // count to 5, while an index of 8 or more is ignored.
        if (targetIndex != null && targetIndex < objects.size) {
            count = targetIndex
        }
        // The cache is cleared after one use, so a later first-page load goes to the network.
        ShortVideoCache.cachedShortVideoIndex = null
        ShortVideoCache.cachedShortVideoToken = null
        ShortVideoCache.cachedShortVideos = null
        ShortVideoCache.cachedMediaInfo = null
        response.data
    } else {
        val apiCall = if (call is MediaSearchRequest) {
            RequestHelper.getService().searchShortVideoMedia(call)
        } else {
            RequestHelper.getService().searchShortVideo(call)
        }
        apiCall.data
    }

    val newToken = responseData?.token
    // A null token keeps the old url. On a first page this leaves url null, so the next load is
    // again treated as a first page.
    if (newToken != null) {
        url = newToken
    }

    val rawVideos = responseData?.objects
    val resultList = ArrayList<Any>()
    val mediaInfo = responseData?.mediaInfo
    setSource(mediaInfo)

    val selectedVideo = video

    var headerItem: UnderlinedTextItem? = null

    // The header is built only on a first page, while editing, when media info came back.
    if (editing && isFirstPage && mediaInfo != null) {
        headerItem = UnderlinedTextItem(mediaInfo)
    }

    // For an empty page only the header (if any) is sent, and itemList and pageNumber stay as they
    // were.
    if (rawVideos.isNullOrEmpty()) {
        headerItem?.let { resultList.add(it) }
    } else {
        if (isFirstPage) {
            pageNumber = 0
            itemList.clear()
        }

        headerItem?.let { resultList.add(it) }

        // The selected video is placed first. For example, selected id 7 with raw ids [3, 7, 9]
        // gives 7, 3, 9 at positions 0, 1, 2.
        if (isFirstPage && selectedVideo != null) {
            itemList.add(selectedVideo)
            resultList.add(ConfirmViewModel(this, selectedVideo, pageNumber))
            pageNumber = pageNumber + 1
        }

        for (item in rawVideos) {
            // The selected video is skipped on every page, not only the first, so it never appears
            // twice.
            if (selectedVideo != null && item.id == selectedVideo.id) continue
            itemList.add(item)
            resultList.add(ConfirmViewModel(this, item, pageNumber))
            pageNumber = pageNumber + 1
        }

        // setLoading is reached only when the page returned videos.
        setLoading(isFirstPage)
    }

    val action = ActionType(isFirstPage, this@PageLoadCoroutine,
        resultList, newToken, null)
    withContext(Dispatchers.Main, action)
}
