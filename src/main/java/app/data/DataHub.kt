/*
 * Keeps one of several unrelated state bundles in four untyped slots, picked by the constructor
 * used: a coroutine message channel with a job-completion hook, two page-part priority queues, a
 * resource reference map drained on its own thread, a FileData database accessor, work-query
 * lists, a bounded message deque flushed through a coroutine, or an action-mode callback adapter.
 * Each method casts the slots back to the types its constructor stored, so calling it on an
 * instance whose slots hold other types fails at the cast. The reference map is guarded by the
 * instance monitor, the page-part queues by the object in quaternary.
 */
package app.data

import android.content.Context
import android.os.Message
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import app.actionmode.ActionModeWrapper
import app.actionmode.BaseActionMode
import app.atomic.AtomicCounter
import app.channels.Channels
import app.collect.ArrayFrozenList
import app.collect.FrozenList
import app.collection.MenuMap
import app.compare.PartComparator
import app.coroutines.Coroutines as Launcher
import app.coroutines.Scope
import app.coroutines.TaskJob
import app.coroutines.TaskJobKey
import app.datastore.CompletionRelay
import app.datastore.MessageConsumer
import app.db.DbExecutor
import app.holder.MediaHolderInfo
import app.imageload.ActiveThreadFactory
import app.imageload.HeldResource
import app.imageload.ReleaseListener
import app.imageload.ResourceKey
import app.imageload.ResourceRef
import app.lifecycle.BoundCallback
import androidx.appcompat.view.menu.MenuBuilder
import app.menu.MenuItemWrapper
import app.menu.MenuWrapper
import app.menucompat.SupportMenuItem
import app.pdf.PagePart
import app.sessions.SendMessagesBlock
import app.store.CompletionCallback
import app.translate.QueueRunnable
import com.tools.web.hi.browser.db.RensaTro_Impl
import java.lang.ref.ReferenceQueue
import java.util.PriorityQueue
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext

class DataHub {
    /**
     * A var because several constructors leave it null; it holds the consumer, the pending
     * page-part queue, the resource map or the Context, depending on the constructor.
     */
    var secondary: Any? = null
    val tertiary: Any?
    val primary: Any?
    var quaternary: Any? = null

    /**
     * When the scope's context carries a TaskJob, a CompletionRelay bound to this hub and
     * onComplete runs once that job completes; with no job, no hook is registered.
     */
    constructor(scope: Scope, onComplete: CompletionCallback, consumeMessage: MessageConsumer) {
        primary = scope
        secondary = consumeMessage
        tertiary = Channels.create(Int.MAX_VALUE, null, 6)
        quaternary = AtomicCounter(11)
        val job = scope.context().get(TaskJobKey.KEY) as TaskJob?
        if (job != null) {
            job.onCompletion(CompletionRelay(0, onComplete, this))
        }
    }

    /**
     * Variant 4 builds the page-part cache used by removeValue; any other value builds the
     * reference map used by putReference and cleanupReference.
     */
    constructor(variant: Int) {
        when (variant) {
            4 -> {
                quaternary = Any()
                // Both queues share this comparator and start at capacity 120, the same bound
                // removeValue enforces on their combined size.
                val comparator = PartComparator(12)
                secondary = PriorityQueue<PagePart>(120, comparator)
                primary = PriorityQueue<PagePart>(120, comparator)
                tertiary = ArrayList<Any?>()
            }
            else -> {
                val executor: Executor = Executors.newSingleThreadExecutor(ActiveThreadFactory(0))
                secondary = HashMap<Any?, Any?>()
                tertiary = ReferenceQueue<Any>()
                primary = executor
                // The worker thread starts here, so execute comes last: the map and reference
                // queue must already be in place when QueueRunnable begins reading.
                executor.execute(QueueRunnable(this, 3))
            }
        }
    }

    /**
     * primary is the database every query and write below runs on, and tertiary is the adapter
     * replaceEntries uses.
     */
    constructor(database: RensaTro_Impl) {
        primary = database
        secondary = DeferredDeeplinkListener(2)
        tertiary = StatementAdapter(2)
        quaternary = StatementAdapter(3)
    }

    /**
     * The lists are kept as the caller's own objects, so later changes by the caller show through.
     */
    constructor(ids: ArrayList<*>, uniqueWorkNames: ArrayList<*>, tags: ArrayList<*>, states: ArrayList<*>) {
        primary = ids
        secondary = uniqueWorkNames
        tertiary = tags
        quaternary = states
    }

    /**
     * The deque holds at most 20 messages until drainAndSend empties it; secondary stays null
     * here.
     */
    constructor(backgroundDispatcher: CoroutineContext) {
        primary = backgroundDispatcher
        tertiary = LinkedBlockingDeque<Message>(20)
        quaternary = BoundCallback(this, 8)
    }

    /**
     * tertiary caches one wrapper per action mode and quaternary one Menu wrapper per MenuBuilder,
     * so repeated callbacks reuse them.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        secondary = context
        primary = callback
        tertiary = ArrayList<ActionModeWrapper?>()
        quaternary = MenuMap(0)
    }

    constructor(items: ArrayFrozenList?, info: MediaHolderInfo, group: SegmentIndex, wrapper: ResourceWrapper) {
        // A null list becomes ArrayFrozenList.EMPTY, so primary is never null here.
        val list: FrozenList = if (items != null) {
            FrozenList.copyOf(items)
        } else {
            ArrayFrozenList.EMPTY
        }
        primary = list
        secondary = info
        tertiary = group
        quaternary = wrapper
    }

    @Synchronized
    fun putReference(key: ResourceKey, resource: HeldResource) {
        // The ResourceRef is built with the queue in tertiary, the queue the drain thread started
        // by the variant constructor reads.
        val reference = ResourceRef(key, resource, this.tertiary as ReferenceQueue<Any>)
        val hashMap = this.secondary as HashMap<Any?, Any?>

        val put = hashMap.put(key, reference) as ResourceRef?
        if (put != null) {
            put.resource = null
            put.clear()
        }
    }

    /** [cleanupReference] under the name the reference queue's drain (TaskRunner kind 3) calls. */
    fun removeReference(reference: ResourceRef) = cleanupReference(reference)

    fun cleanupReference(reference: ResourceRef) {
        // The entry is removed by key under the monitor; the returns inside the block leave the
        // whole method. Only a cacheable reference that still has a resource goes on, and the
        // listener is called after the lock is released.
        val resource = synchronized(this) {
            (secondary as HashMap<Any?, Any?>).remove(reference.key)
            if (!reference.isCacheable) {
                return
            }
            reference.resource ?: return
        }
        // The resource is rewrapped in a new HeldResource keyed like the reference, with
        // quaternary as its listener, and handed to that same listener.
        val held = HeldResource(resource, true, false, reference.key, quaternary as ReleaseListener)
        (quaternary as ReleaseListener).onResourceReleased(reference.key, held)
    }

    fun insertAll(list: List<*>) {
        // Writes pass (false, true) to DbExecutor.perform and reads (true, false);
        // CallbackDispatcher kind 5 carries the list.
        val task = CallbackDispatcher(5, this, list)
        DbExecutor.perform(primary as RensaTro_Impl, false, true, task)
    }

    fun getActionModeWrapper(mode: BaseActionMode): ActionModeWrapper {
        val wrappers = tertiary as ArrayList<ActionModeWrapper?>
        val size = wrappers.size
        // Linear search by identity of the mode, skipping null slots; a miss creates and appends a
        // wrapper, so the list only grows.
        for (i in 0 until size) {
            val wrapper = wrappers[i]
            if (wrapper != null && wrapper.mode === mode) {
                return wrapper
            }
        }
        val wrapper = ActionModeWrapper(secondary as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    fun getFilesByTypes(set: Set<*>): List<MediaItem> {
        val builder = StringBuilder("select * from FileData where fileType in (")
        // appendPlaceholders adds one comma-separated ? per element; with three types the clause
        // reads fileType in (?,?,?), rows newest modifyTime first.
        androidx.room.util.appendPlaceholders(builder, set.size)
        val sql = builder.append(") order by modifyTime desc").toString()
        val task = FileRecordQuery(sql, set as Set<String>, 1)
        return DbExecutor.perform(primary as RensaTro_Impl, true, false, task) as List<MediaItem>
    }

    fun countFilesByTypes(set: Set<*>): Int {
        val builder = StringBuilder("select count(*) from FileData where fileType in (")
        androidx.room.util.appendPlaceholders(builder, set.size)
        val sql = builder.append(")").toString()
        val task = FileRecordQuery(sql, set as Set<String>, 0)
        return DbExecutor.perform(primary as RensaTro_Impl, true, false, task) as Int
    }

    fun getFilesPage(page: Int, set: Set<*>): List<MediaItem> {
        val builder = StringBuilder("SELECT * FROM FileData WHERE fileType in (")
        val size = set.size
        androidx.room.util.appendPlaceholders(builder, size)
        // Three placeholders follow the type list, one for LIMIT and two multiplied for OFFSET;
        // with two types the statement has five parameters. size and page go to the query with the
        // set.
        val sql = builder.append(") ORDER BY modifyTime DESC LIMIT ").append("?")
                .append(" OFFSET (").append("?").append(" * ").append("?").append(")").toString()
        val task = PagedFileRecordQuery(sql, set as Set<String>, size, page)
        return DbExecutor.perform(primary as RensaTro_Impl, true, false, task) as List<MediaItem>
    }

    /** Deletes the FileData rows of [items] (by id). */
    fun replaceEntries(items: List<MediaItem>) {
        // Runs as a write; tertiary must be the adapter set by the database constructor.
        DbExecutor.perform(primary as RensaTro_Impl, false, true) { connection: androidx.sqlite.SQLiteConnection ->
            (tertiary as androidx.room.EntityDeleteOrUpdateAdapter<Any?>).handleMultiple(connection, items)
        }
    }

    fun insertOrUpdateFile(file: MediaItem) {
        val task = CallbackDispatcher(6, this, file)
        DbExecutor.perform(primary as RensaTro_Impl, false, true, task)
    }

    // Recycles the oldest parts until both queues together hold fewer than 120
    fun removeValue() {
        // Locks on the variant-4 lock object and empties active before pending. E.g. active 100
        // and pending 30 (total 130) polls 11 from active, leaving 119; active 5 and pending 130
        // first empties active, then polls pending down to 119. Each polled part's bitmap is
        // recycled.
        synchronized(quaternary!!) {
            val pending = secondary as PriorityQueue<PagePart>
            val active = primary as PriorityQueue<PagePart>
            while (pending.size + active.size >= 120 && !active.isEmpty()) {
                active.poll().bitmap.recycle()
            }
            while (pending.size + active.size >= 120 && !pending.isEmpty()) {
                pending.poll().bitmap.recycle()
            }
        }
    }

    fun onActionItemClicked(mode: BaseActionMode, item: MenuItem): Boolean {
        val wrapper = getActionModeWrapper(mode)
        // The raw item must be a SupportMenuItem and is wrapped anew on every click, unlike the
        // cached mode wrapper.
        val itemWrapper = MenuItemWrapper(secondary as Context, item as SupportMenuItem)
        return (primary as ActionMode.Callback).onActionItemClicked(wrapper, itemWrapper)
    }

    fun onCreateActionMode(mode: BaseActionMode, menuBuilder: MenuBuilder): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menus = quaternary as MenuMap
        // Caching per MenuBuilder means the callback sees the same Menu object each time the same
        // builder arrives.
        var menu = menus.get(menuBuilder) as Menu?
        if (menu == null) {
            menu = MenuWrapper(secondary as Context, menuBuilder)
            menus.put(menuBuilder, menu)
        }
        return (primary as ActionMode.Callback).onCreateActionMode(wrapper, menu)
    }

    /** The FileData rows of the file named [name]. */
    fun query(name: String?): List<MediaItem> {
        // linkedSetOf keeps insertion order, which is the order the values bind to the
        // placeholders; a null name becomes a null element.
        val task = FileRecordQuery("select * from FileData where fileName = ?", linkedSetOf(name), 1)
        return DbExecutor.perform(primary as RensaTro_Impl, true, false, task) as List<MediaItem>
    }

    /** The FileData rows of the file named [name] kept in the private (".Private") folder. */
    fun queryPrivate(name: String?): List<MediaItem> {
        // The second value is a LIKE pattern matching any path containing the /.Private/ segment,
        // bound after name.
        val task = FileRecordQuery("select * from FileData where fileName = ? and path like ?", linkedSetOf(name, "%/.Private/%"), 1)
        return DbExecutor.perform(primary as RensaTro_Impl, true, false, task) as List<MediaItem>
    }

    /** How many FileData rows are at [path]. */
    fun findByPath(path: String?): Int = DbExecutor.perform(primary as RensaTro_Impl, true, false, DownloadQuery(path, 8)) as Int

    fun deleteByPath(path: String?) {
        // Runs as a write, unlike findByPath and findFileByPath, which pass the read flags.
        DbExecutor.perform(primary as RensaTro_Impl, false, true, DownloadQuery(path, 7))
    }

    fun findFileByPath(key: String?): MediaItem? {
        val task = DownloadQuery(key, 9)
        return DbExecutor.perform(primary as RensaTro_Impl, true, false, task) as MediaItem?
    }

    fun drainAndSend(messageCode: Int) {
        val list = ArrayList<Message>()
        (tertiary as LinkedBlockingDeque<Message>).drainTo(list)
        val message: Message = Message.obtain(null, messageCode, 0, 0)
        list.add(message)
        // The scope is built from the dispatcher in primary, and SendMessagesBlock receives this
        // hub and the batch.
        Launcher.launch(Launcher.scopeOf(primary as CoroutineContext), null, null, SendMessagesBlock(this, list, null), 3)
    }

    companion object {

        // Latest message with the given code, or null
        @JvmStatic
        fun verifyStateSynchronization(hub: DataHub, messages: ArrayList<Message>, what: Int): Message? {
            // Among messages whose what matches, the largest when wins; on equal times maxByOrNull
            // keeps the first, and no match gives null. E.g. what 5 at when 10 and 20 returns the
            // one at 20.
            return messages.filter { it.what == what }.maxByOrNull { it.getWhen() }
        }
    }
}

/** Runs [relay] once the job completes. */
private fun TaskJob.onCompletion(relay: CompletionRelay) {
    invokeOnCompletion(relay)
}
