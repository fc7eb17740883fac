/*
 * Reads a bookmark entity out of a reference holder and passes it to saveRecordTask on the IO
 * dispatcher.
 */
package app.search

import app.browser.ads.saveRecordTask
import app.data.BookmarkEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun accountSyncCoroutine(ref: Ref.ObjectRef<*>) {
    val entity = ref.element as BookmarkEntity
    withContext(Dispatchers.IO) {
        saveRecordTask(entity)
    }
}
