/*
 * Packs many unrelated callbacks into one function object chosen by kind, with primary and
 * secondary as the captured values that each case casts to the type it needs. Kinds 0 to 19 treat
 * the invoke argument as an open connection and hand secondary to an adapter held by primary.
 * Kinds 12, 14 and 18 return the id from insertAndReturnId, and the other write kinds return null.
 * From kind 20 up the argument is ignored or read as a result code, and Unit is returned. A kind
 * paired with the wrong types fails with ClassCastException.
 */
package app.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import app.ads2.AdManager
import data.ComponentContainer
import app.background.EventReporter
import app.background.ReportJob
import app.browser.ads.ActionResult
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.locale.SpeechManager
import app.page.load.LinkEditDialog
import app.report.menu.MenuItemAdapter
import app.report.menu.ReportFragment
import app.report.menu.ReportMenuFragment
import app.report.menu.SelectableItemAdapter
import app.translate.AltViewState
import app.translate.DefaultViewState
import app.translate.ItemClickBinder
import app.ui.binding.IconItemBinding
import app.ui.binding.ImageTextBinding
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import com.tools.web.hi.browser.ui.video.ShortUserActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import java.lang.ref.WeakReference
import java.util.Objects
import app.coroutines.Coroutines
import androidx.sqlite.SQLiteConnection as OpenedDatabase
import app.download.model.ResourceLink
import location.ErrorCallback
import location.ErrorCode
import location.LocationProvider
import android.os.Handler as TimeoutHandler
import app.db.DbExecutor
import locationrequest.DataCollectionState

// 按 kind 分发的回调：0–19 在数据库连接上执行写入，其余为界面与业务回调。
class CallbackDispatcher(@JvmField val kind: Int, @JvmField val primary: Any?, @JvmField val secondary: Any?) : (Any?) -> Any? {
    /**
     * Any kind outside 0 to 28, negatives included, falls to the else branch and is treated as a
     * ReportMenuFragment selection.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val holder = primary as InstallationStore
            (holder.second as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as List<*>)
            null
        }
        1 -> {
            val holder = primary as InstallationStore
            (holder.second as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as BookmarkEntity)
            null
        }
        2 -> {
            val downloadDao = primary as DownloadDao
            (downloadDao.secondary as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as List<*>)
            null
        }
        3 -> {
            val downloadDao = primary as DownloadDao
            (downloadDao.tertiary as EntityDeleteOrUpdateAdapter<Any?>).handleMultiple(p1 as OpenedDatabase, secondary as ArrayList<*>)
            null
        }
        4 -> {
            val wrapper = primary as ResourceWrapper
            (wrapper.extra as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as DownloadHistory)
            null
        }
        5 -> {
            val dataHub = primary as DataHub
            (dataHub.secondary as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as ArrayList<*>)
            null
        }
        6 -> {
            val dataHub = primary as DataHub
            (dataHub.secondary as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as MediaItem)
            null
        }
        7 -> {
            val wrapper = primary as DelegateHolder
            (wrapper.secondary as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as HeaderHistory)
            null
        }
        8 -> {
            val hub = primary as CallbackHub
            (hub.second as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as ArrayList<*>)
            null
        }
        9 -> {
            val hub = primary as CallbackHub
            (hub.second as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as HistoryEntity)
            null
        }
        10 -> {
            val container = primary as ComponentContainer
            (container.secondary as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as IconItem)
            null
        }
        11 -> {
            val obj = primary as ConfigItem
            (obj.secondary as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as List<*>)
            null
        }
        12 -> {
            val obj = primary as NewsDao
            (obj.secondary as EntityInsertAdapter<Any?>).insertAndReturnId(p1 as OpenedDatabase, secondary as DetailModel)
        }
        13 -> {
            val obj = primary as NewsDao
            (obj.secondary as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as Iterable<*>)
            null
        }
        14 -> {
            val obj = primary as NewsReadHolder
            (obj.primary as EntityInsertAdapter<Any?>).insertAndReturnId(p1 as OpenedDatabase, secondary as NewsRead)
        }
        15 -> {
            val canceller = primary as ScheduledCanceller
            (canceller.secondary as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as ScheduledItem)
            null
        }
        16 -> {
            val dao = primary as HistoryWriteDao
            (dao.secondary as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as ArrayList<*>)
            null
        }
        17 -> {
            val dao = primary as HistoryWriteDao
            (dao.tertiary as EntityDeleteOrUpdateAdapter<Any?>).handleMultiple(p1 as OpenedDatabase, secondary as List<*>)
            null
        }
        18 -> {
            val wrapper = primary as MultiRoleAdapter
            (wrapper.secondary as EntityInsertAdapter<Any?>).insertAndReturnId(p1 as OpenedDatabase, secondary as DownloadTask)
        }
        19 -> {
            val wrapper = primary as MultiRoleAdapter
            (wrapper.secondary as EntityInsertAdapter<Any?>).insert(p1 as OpenedDatabase, secondary as List<*>)
            null
        }
        20 -> {
            val state = secondary as DefaultViewState
            val text = state.text.current() as String
            val lang = state.lang
            val drawable = ((primary as ItemClickBinder).primary as ImageTextBinding).icon.drawable
            val tts = SpeechManager.tts
            if (tts != null) {
                // Stored rate and pitch default to 1.0 and are clamped to at least 0.01, so a
                // stored 0 or negative value becomes 0.01; they are applied only when an engine
                // exists, but speak runs either way.
                tts.setSpeechRate(Math.max(0.01f, MmkvStore.getFloat("kMriDxxfhf", 1.0f)))
                tts.setPitch(Math.max(0.01f, MmkvStore.getFloat("VTFEtgqyBt", 1.0f)))
            }
            SpeechManager.speak(text, lang, drawable)
            Unit
        }
        21 -> {
            val state = primary as AltViewState
            val binder = secondary as ItemClickBinder
            // Kind 21 reads the text and language from primary rather than secondary, and it
            // speaks without setting rate or pitch.
            SpeechManager.speak(state.text.current() as String, state.lang, (binder.primary as IconItemBinding).icon.drawable)
            Unit
        }
        22 -> {
            val activity = primary as ShortUserActivity
            if (!activity.isPageClosed()) {
                // The closed-page check guards both steps; the callback runs as soon as
                // showInterstitial returns, and that return value is ignored.
                AdManager.showInterstitial(activity, "HB_profile_insert")
                (secondary as () -> Any?).invoke()
            }
            Unit
        }
        23 -> {
            val dialog = primary as LinkEditDialog
            val callback = dialog.callback
            val view = secondary as LinearLayout
            // The callback receives the clicked view id before the dialog closes; then one
            // specific id reports "report" and shows a toast, and every other id reports "not".
            callback?.invoke(view.id)
            dialog.close()
            if (view.id == 2131363422) {
                EventReporter.trackEventWithArg("HB_short_report", "report")
                ToastHelper.show(2131952591)
            } else {
                EventReporter.trackEventWithArg("HB_short_report", "not")
            }
            Unit
        }
        24 -> {
            val ref = primary as kotlin.jvm.internal.Ref.ObjectRef<Any?>
            val callback = secondary as (() -> Any?)?
            if ((p1 as ActionResult).code >= 300) {
                // 返回码不小于 300 时先把各条目的 status 置 0 再写回
                for (item in ref.element as Iterable<*>) {
                    (item as ScheduledItem).status = 0
                }
                // Both branches write the scheduled items under EventReporter.lock, with mode 1
                // here and mode 0 below; isUploading is cleared only after the lock is released.
                synchronized(EventReporter.lock) {
                    val dao = RensaTro.holder.q().scheduledCanceller()
                    val items = ref.element as List<ScheduledItem>
                    val action = ScheduledBatchAction(dao, items, 1)
                    DbExecutor.run(dao.primary as RensaTro_Impl, false, true, action)
                }
                EventReporter.isUploading = false
            } else {
                synchronized(EventReporter.lock) {
                    val dao = RensaTro.holder.q().scheduledCanceller()
                    val items = ref.element as List<ScheduledItem>
                    val action = ScheduledBatchAction(dao, items, 0)
                    DbExecutor.run(dao.primary as RensaTro_Impl, false, true, action)
                }
                EventReporter.isUploading = false
                // Only the path below 300 invokes the optional callback and then runs the kind-10
                // query; a result above 0 launches a ReportJob of kind 2 on ToastHelper.scope.
                callback?.invoke()
                val dao = RensaTro.holder.q().scheduledCanceller()
                if ((DbExecutor.run(dao.primary as RensaTro_Impl, true, false, DatabaseQuery(10)) as Int) > 0) {
                    Coroutines.launch(ToastHelper.scope, null, null, ReportJob(2, null), 3)
                }
            }
            Unit
        }
        25 -> {
            val code = p1 as ErrorCode
            val state = primary as DataCollectionState
            (state.timeoutHandler as TimeoutHandler).removeMessages(1)
            val finished = state.finished as BooleanArray
            // finished[0] makes completion one-shot: the first code stops collection and reaches
            // the callback, and any later call only removes message 1.
            if (!finished[0]) {
                finished[0] = true
                state.stop()
                (secondary as (Any?) -> Any?).invoke(code)
            }
            Unit
        }
        26 -> {
            val errorCode = p1 as ErrorCode
            val activity = (primary as WeakReference<*>).get() as Activity?
            val callback = secondary as (Any?) -> Any?
            if (activity != null && !activity.isFinishing && !activity.isDestroyed && DataCollectionState.canRequest(activity)) {
                LocationProvider.helper.request(activity, true, ErrorCallback(1, callback), DatabaseQuery(18))
            } else {
                // A permission timeout answers the callback with null; any other code opens the
                // location settings if an activity remains, without invoking the callback, and a
                // failure to start that screen is swallowed.
                if (errorCode == ErrorCode.PERMISSION_TIME_OUT) {
                    callback.invoke(null)
                } else if (activity != null) {
                    try {
                        activity.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                    } catch (e: Exception) {
                    }
                }
                Objects.toString(errorCode)
            }
            Unit
        }
        27 -> {
            val activity = primary as WebViewActivity
            if (!activity.isPageClosed()) {
                val link = secondary as ResourceLink
                // showInterstitial gets a CallbackHub carrying the link and activity; when it
                // returns false, the pending flag is cleared and the download starts at once with
                // the link's url and fileName.
                if (!AdManager.showInterstitial(activity, "HB_Ad_Download_Insert", CallbackHub(3, link, activity))) {
                    WebViewActivity.downloadAdPending = false
                    activity.startDownload(link.url, link.fileName)
                }
            }
            Unit
        }
        28 -> {
            val fragment = primary as ReportFragment
            // selectedItems is copied into a new ArrayList, so the callback holds a snapshot that
            // later adapter changes cannot alter; dismissAllowingStateLoss lets the dismissal go
            // through even after the state has been saved.
            fragment.callbacks.invoke(ArrayList((secondary as MenuItemAdapter).selectedItems))
            fragment.dismissAllowingStateLoss()
            Unit
        }
        else -> {
            val dialog = primary as ReportMenuFragment
            val list = ArrayList((secondary as SelectableItemAdapter).selectedItems)
            // Follows the same copy-then-dismiss order as kind 28, for the selectable adapter.
            dialog.callbacks.invoke(list)
            dialog.dismissAllowingStateLoss()
            Unit
        }
    }
}
