package app.background

import app.browser.ads.ActionResult
import app.data.CallbackDispatcher
import app.data.DatabaseQuery
import app.data.ScheduledBatchAction
import app.data.ScheduledItem
import app.db.DbExecutor
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the events waiting in the report table, at most 50 a run (oldest first). The batch is
 * marked as in flight (status 1) first; its result goes to CallbackDispatcher kind 24, which
 * deletes the sent rows (and starts the next run while rows wait) or puts them back to status 0.
 * The report server is not part of this build: each event goes to [EventReporter], which stands
 * in for it; an event that is not a JSON object fails the batch.
 */
class ReportJob(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        val dao = RensaTro.holder.q().scheduledCanceller()
        val items = synchronized(EventReporter.lock) {
            if (EventReporter.isUploading) return@withContext
            @Suppress("UNCHECKED_CAST")
            val waiting = DbExecutor.run(dao.primary as RensaTro_Impl, true, false, DatabaseQuery(11)) as List<ScheduledItem>
            if (waiting.isEmpty()) return@withContext
            EventReporter.isUploading = true
            waiting
        }
        for (item in items) item.status = 1
        synchronized(EventReporter.lock) {
            DbExecutor.run(dao.primary as RensaTro_Impl, false, true, ScheduledBatchAction(dao, items, 1))
        }
        val result = try {
            val events = items.map { JsonParser.parseString(it.event ?: "").asJsonObject as JsonObject }
            for (event in events) EventReporter.reportEvent(event, null)
            ActionResult(200, "")
        } catch (e: JsonParseException) {
            ActionResult(400, e.message ?: "")
        } catch (e: IllegalStateException) {
            ActionResult(400, e.message ?: "")
        }
        val sent = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        sent.element = items
        CallbackDispatcher(24, sent, null).invoke(result)
        Unit
    }
}
