/*
 * Routes each value emitted to one Flow collector through one of several behaviours, chosen by the
 * integer state. These include forwarding that records errors, forwarding gated by a predicate, a
 * side action before forwarding, a settings shortcut result, a logout response, a constraints
 * callback, a file deletion request, favourite matching and a preference lookup. The fields first
 * and second hold the objects each branch needs. Most of them are cast inside emit, so a state
 * paired with the wrong field types fails with a ClassCastException only when a value arrives.
 */
package app.browser.coroutine

import kotlinx.coroutines.flow.FlowCollector
import androidx.fragment.app.FragmentActivity
import app.browser.ads.MmkvStore as KeyValueStore
import app.browser.ads.SessionManager
import app.browser.ads.ToastHelper
import app.browser.settings.SettingsScreen
import app.tabs.TabManager
import app.data.QueryFunction as UserScopedQuery
import app.data.remote.ApiResponse
import browse.BrowsePhotoState as FileEntry
import app.download.model.DeleteFileRequest
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl

/**
 * The state value picks one branch of emit; the secondary constructors use 2 and 1, and every branch
 * except 3, 5 and 6 forwards to first.
 */
class CoroutineBlock(
    val state: Int,
    val first: Any?,
    val second: Any?,
) : FlowCollector<Any?> {

    /**
     * Builds state 2, with the collector as first and the action as second; the action is cast to
     * qb.h_2 here, at construction time.
     */
    constructor(collector: FlowCollector<Any?>, action: Function2<*, *, *>) : this(2, collector, action as qb.h_2)

    /**
     * Builds state 1; the arguments come in the opposite order to the primary constructor, but the
     * collector is still stored as first and the predicate as second.
     */
    constructor(predicate: Function2<*, *, *>, collector: FlowCollector<Any?>) : this(1, collector, predicate)

    override suspend fun emit(obj: Any?) {
        when (state) {
            0 -> {
                // 例外を記録してから再送出する
                try {
                    (first as FlowCollector<Any?>).emit(obj)
                } catch (throwable: Throwable) {
                    (second as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = throwable
                    // The failure is kept in the shared holder and still thrown, so both the
                    // upstream flow and the holder's owner see it.
                    throw throwable
                }
                return Unit
            }

            1 -> {
                // 条件を満たさなくなったら収集を打ち切る
                if ((second as suspend (Any?) -> Boolean)(obj)) {
                    (first as FlowCollector<Any?>).emit(obj)
                    return Unit
                }
                throw Pb.a_2(this)
            }

            // The side action runs and finishes before the value goes downstream, and its result
            // is discarded.
            2 -> {
                (second as suspend (Any?) -> Any?)(obj)
                (first as FlowCollector<Any?>).emit(obj)
                return Unit
            }

            3 -> {
                val isValidShortcut = obj as Boolean
                if (isValidShortcut) {
                    // Both tab groups are cleared, and the dialog dismissed, before the new tab
                    // opens and the activity finishes.
                    TabManager.clearTabs(false)
                    TabManager.clearTabs(true)
                    val dialog = SettingsScreen.dialogOf(first as SettingsScreen)
                    dialog?.dismiss()
                    val activity = second as FragmentActivity
                    val homeUrl = "about:blank"
                    val title = activity.getString(R.string.home)
                    TabManager.openTab(homeUrl, title)
                    activity.finish()
                    ToastHelper.show(R.string.settings_dialog_lock_keyword_exist_toast)
                } else {
                    ToastHelper.show(R.string.settings_dialog_shortcut_add_fail)
                }
                return Unit
            }

            4 -> {
                val result = obj as ApiResponse<*>
                val resultCode = result.code
                // Code 0 is the only case that clears local state; the downstream collector still
                // receives true or false either way.
                if (resultCode == 0) {
                    SessionManager.clear()
                    KeyValueStore.remove("AUTH_RES")

                    val historyDao = RensaTro.getInstance().historyDao()
                    // The same user id scopes all three blocking queries, with 0, 2 and 10 as the
                    // second argument, and the key removed below; an id of 42 removes
                    // "GET_SERVER_NAVIGATION_42".
                    val userId = (second as kotlin.jvm.internal.Ref.LongRef).element.toLong()
                    val historyQuery = UserScopedQuery(userId, 0)
                    (androidx.room.util.performBlocking(historyDao.db as RensaTro_Impl, false, true, historyQuery) as Int).toLong()

                    val navigationDao = RensaTro.getInstance().navigationDao()
                    val navigationQuery = UserScopedQuery(userId, 2)
                    androidx.room.util.performBlocking(navigationDao.primary as RensaTro_Impl, false, true, navigationQuery)

                    val historyWriteDao = RensaTro.getInstance().historyWriteDao()
                    val historyWriteQuery = UserScopedQuery(userId, 10)
                    androidx.room.util.performBlocking(historyWriteDao.primary as RensaTro_Impl, false, true, historyWriteQuery)

                    KeyValueStore.remove("GET_SERVER_NAVIGATION_${(second as kotlin.jvm.internal.Ref.LongRef).element}")
                    SessionManager.sync(true)
                }
                (first as FlowCollector<Any?>).emit(resultCode == 0)
                return Unit
            }

            5 -> {
                (first as androidx.work.impl.constraints.OnConstraintsStateChangedListener).onConstraintsStateChanged(second as androidx.work.impl.model.WorkSpec, obj as androidx.work.impl.constraints.ConstraintsState)
                return Unit
            }

            6 -> {
                // The emitted value is ignored; the request wraps only the entry held in first, as
                // a one-element list.
                val request = DeleteFileRequest(arrayListOf<Any>(*arrayOf(first as FileEntry)))
                bus.EventBus.get<Any?>(DeleteFileRequest::class.java.name).post(request)
                val action = second as (() -> Unit)?
                action?.invoke()
                return Unit
            }

            7 -> {
                val favoriteFiles = obj as Set<String>
                val matchedFavorites = LinkedHashSet<String>()
                // Keeps the entries of second that also appear in the emitted set, in array order,
                // with duplicates merged; an array ["a","b","c"] and a set {"c","a"} give
                // {"a","c"}.
                for (favoriteExt in second as Array<String>) {
                    for (favorite in favoriteFiles) {
                        if (favoriteExt == favorite) {
                            matchedFavorites.add(favoriteExt)
                        }
                    }
                }
                // When nothing matches, nothing is emitted downstream.
                if (matchedFavorites.isNotEmpty()) {
                    (first as FlowCollector<Any?>).emit(matchedFavorites)
                }
                return Unit
            }

            else -> {
                // Any state outside 0 to 7 ends up here; a missing preference passes null into
                // u7.w_2.
                val client = (obj as androidx.datastore.preferences.core.Preferences)[u7.E_2.a]
                val result = u7.w_2(client as String?)
                (first as FlowCollector<Any?>).emit(result)
                return Unit
            }
        }
    }
}
