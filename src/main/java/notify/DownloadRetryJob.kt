@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package notify

import app.download.DownloadHelper
import app.download.model.FileLink
import bus.EventBus
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the failed download of [url], saved as [fileName], over to the system's download manager:
 * the app's own task of it stops, and the download list is told that it ended.
 */
class DownloadRetryJob(val url: String, val fileName: String, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val ids = synchronized(DownloadHelper.lock) { DownloadHelper.tasksById.values.filter { it.url == url }.map { it.id } }
        ids.forEach { DownloadHelper.cancelTasks(it) }
        EventBus.get<FileLink>(FileLink::class.java.name).post(FileLink(fileName, url))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        DownloadRetryJob(url, fileName, completion as Continuation<Any?>)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        DownloadRetryJob(url, fileName, p2 as Continuation<Any?>).invokeSuspend(Result.success(Unit))
}
