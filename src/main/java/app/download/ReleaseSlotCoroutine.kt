/*
 * Frees one download slot by decrementing runningTasks and clearing the in-use flag and task at
 * index slot.element, then calls downloadSegments again with true.
 */
package app.download

import app.data.DownloadRecord
import app.data.StreamInfo
import kotlin.jvm.internal.Ref.IntRef

suspend fun releaseSlot(
    manager: HlsDownloader,
    slot: IntRef,
    request: DownloadRecord,
    entry: StreamInfo,
    url: String,
    slotType: String,
) {
    manager.runningTasks--
    manager.slotInUse[slot.element] = 0
    manager.slotTasks[slot.element] = null
    manager.downloadSegments(request, entry, url, slotType, true)
}
