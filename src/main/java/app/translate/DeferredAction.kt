/*
 * Runs one captured action chosen by kind, casting the three untyped arguments to the types that
 * kind expects, so a mismatched argument throws ClassCastException. The actions cover translation
 * requests, a one-time script launch, a location permission request, storing a worker's progress,
 * deleting downloads and opening a database connection. Most kinds return Unit, the progress kind
 * returns null and the last kind returns the opened connection, so what a caller gets back depends
 * on kind.
 */
package app.translate

import android.Manifest
import android.app.Dialog
import android.graphics.Bitmap
import android.webkit.GeolocationPermissions
import androidx.sqlite.execSQL
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.browser.ads.ToastHelper
import app.data.StreamInfo as DownloadItem
import app.data.DelegateHolder as DriverHolder
import app.common.GrantCallback
import app.core.DriverConfig as ConnectionOpener
import app.dialogs.LoadingDialog
import app.dialogs.LoadingDialog2
import app.media3.MediaItemViewModel as DownloadEntry
import app.media3.FileLoadCoroutine as DownloadJob
import app.download.DownloadHelper as DownloadTracker
import app.feed.DismissCallback as DeleteCallback
import app.feed.NewsFeedViewModel as DownloadListModel
import browse.BrowsePhotoState as DownloadRequest
import app.download4.DownloadViewModel as FileListPage
import app.download4.TabsUpdater as FileListTask
import kotlin.jvm.internal.Ref
import app.camera.TranslateViewModel as ImagePage
import app.web.PageState
import app.background.EventReporter
import app.search.EnsureRecordCoroutine as ScriptTask
import androidx.room.RoomDatabase as BaseDatabase
import androidx.room.RoomDatabase.JournalMode as JournalSetting
import app.storage.FileDeleter
import app.work.ProgressUpdater
import androidx.work.Data as WorkData
import androidx.work.Logger as WorkLog
import androidx.work.WorkInfo.State as WorkState
import androidx.work.impl.model.WorkProgress as ProgressRecord
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.ui.download.DownloadActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.launch
import java.util.Objects
import java.util.UUID

/** Deferred actions taking up to three captured values, selected by [kind]. */
class DeferredAction(private val kind: Int, private val arg1: Any?, private val arg2: Any?, private val arg3: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 and 1 only delegate to the translate view models, and kind 0 passes on whatever
        // translateWithPending returns.
        0 -> TranslateViewModel.translateWithPending(arg1 as BaseActivity<*, *>, arg2 as TranslateViewModel, arg3 as DefaultViewState)
        1 -> (arg2 as ImagePage).translateWithPermission(arg1 as BaseActivity<*, *>, arg3 as Bitmap)
        2 -> {
            val first = arg1 as String
            val second = arg2 as String
            val activity = arg3 as WebViewActivity
            try {
                // Launched at most once per process
                if (!PageState.scriptLaunched) {
                    // The flag is set before the launch, so a later call finds it set even if the
                    // launch fails; a thrown exception is printed and swallowed, and the flag
                    // stays set.
                    PageState.scriptLaunched = true
                    ToastHelper.scope.launch { with(ScriptTask(first, second, activity)) { run() } }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            Unit
        }
        3 -> {
            val permissions = XXPermissions.with(arg1 as WebViewActivity)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val callback = arg2 as GeolocationPermissions.Callback
            val origin = arg3 as String
            // Both location permissions are requested together, and the WebView's geolocation
            // callback and origin are handed to GrantCallback, which receives the request's
            // result.
            permissions.request(GrantCallback(3, callback, origin))
            Unit
        }
        4 -> {
            val updater = arg1 as ProgressUpdater
            val uuid = arg2 as UUID
            val id = uuid.toString()
            WorkLog.get()
            uuid.toString()
            val data = arg3 as WorkData
            Objects.toString(data)
            val db = updater.database
            // The spec is read inside an outer transaction so the state check and the insert
            // belong to one unit; a missing spec throws.
            db.beginTransaction()
            try {
                val spec = db.workSpecDao().getWorkSpec(id)
                    ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                // Progress is stored only for RUNNING work; for any other state nothing is written
                // and the outer transaction still commits.
                if (spec.state == WorkState.RUNNING) {
                    val progress = ProgressRecord(id, data)
                    val dao = db.workProgressDao()
                    val store: BaseDatabase = db
                    store.assertNotSuspendingTransaction()
                    // The insert gets its own nested transaction with a paired endTransaction in
                    // finally, so it is closed even if the insert throws.
                    store.beginTransaction()
                    try {
                        dao.insert(progress)
                        store.setTransactionSuccessful()
                    } finally {
                        store.endTransaction()
                    }
                } else {
                    WorkLog.get()
                }
                db.setTransactionSuccessful()
            } catch (e: Throwable) {
                // Errors are logged and rethrown, and endTransaction still runs on this path as it does on
                // success.
                try {
                    WorkLog.get().error(ProgressUpdater.TAG, "Error updating Worker progress", e)
                    throw e
                } finally {
                    db.endTransaction()
                }
            }
            // This call is skipped when the catch rethrows, so the outer transaction is ended
            // exactly once on each path.
            db.endTransaction()
            null
        }
        5 -> {
            val scope = ToastHelper.scope
            val activity = arg2 as FragmentActivity
            val list = arg3 as ArrayList<app.download4.TabItem>
            val page = arg1 as FileListPage
            scope.launch { with(FileListTask(page, activity, list)) { run() } }
            Unit
        }
        6 -> {
            val activity = arg1 as DownloadActivity
            // The dialog is shown and dismissed within this call; the file is deleted with no
            // callback, and the item is removed from the list model of the activity in arg3.
            val dialog: Dialog = LoadingDialog(activity)
            dialog.show()
            EventReporter.trackEvent("HB_download_page_cancel", null)
            val item = arg2 as DownloadItem
            DownloadTracker.cancel(item.id)
            FileDeleter.delete(activity, item.path, item.name, item.id, null)
            ((arg3 as DownloadActivity).getViewModel() as DownloadListModel).removeItem(item)
            dialog.dismiss()
            Unit
        }
        7 -> {
            val scope = (arg1 as BaseActivity<*, *>).lifecycleScope
            val request = arg2 as DownloadRequest
            val action = arg3 as Function0<*>?
            scope.launch { DownloadJob(request, action).invoke() }
            Unit
        }
        8 -> {
            val context = arg1 as BaseActivity<*, *>
            val dialog = LoadingDialog2(context, 0)
            dialog.show()
            // The flag and count are Ref holders shared by every DeleteCallback, so each deletion
            // sees and changes the same values; remaining starts at the list size, for example 3
            // for three entries.
            val ok = Ref.BooleanRef()
            ok.element = true
            val remaining = Ref.IntRef()
            val list = arg2 as ArrayList<*>
            remaining.element = list.size
            if (list.size != 0) {
                val model = arg3 as DownloadListModel
                for (o in list) {
                    val entry = o as DownloadEntry
                    val item = entry.item()
                    DownloadTracker.cancel(item.id)
                    FileDeleter.delete(context, item.path, item.name, item.id, DeleteCallback(ok, model, entry, remaining, dialog))
                }
                // The selected count is refreshed from idSet's size right after all deletions are
                // started.
                model.selectedCount.update(model.idSet.size)
                model.collapseAdItems()
            } else {
                // With an empty list no deletion starts, so the dialog is closed at once.
                dialog.dismiss()
            }
            Unit
        }
        else -> {
            val opener = arg1 as ConnectionOpener
            // initializing is true only while configure runs, so reaching here during that time
            // means the database was opened from its own setup.
            if (opener.initializing) {
                throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
            }
            val connection = (arg2 as DriverHolder).driver.open(arg3 as String)
            if (!opener.initialized) {
                try {
                    // Reset in finally so a failing configure does not leave every later open
                    // rejected as recursive.
                    opener.initializing = true
                    ConnectionOpener.configure(opener, connection)
                } finally {
                    opener.initializing = false
                }
            } else {
                // Later connections get synchronous NORMAL under write-ahead logging and FULL
                // under any other journal mode, then the shared prepare step and the onOpen
                // callbacks.
                if (opener.config.journalMode == JournalSetting.WRITE_AHEAD_LOGGING) {
                    connection.execSQL("PRAGMA synchronous = NORMAL")
                } else {
                    connection.execSQL("PRAGMA synchronous = FULL")
                }
                ConnectionOpener.prepare(connection)
                opener.callbacks.onOpen(connection)
            }
            connection
        }
    }
}
