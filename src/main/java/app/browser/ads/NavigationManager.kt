/*
 * Keeps the home page shortcut list in navigationItems in a fixed shape: an optional TYPE_WEATHER
 * entry at index 0, user and default shortcuts in the middle, and a TYPE_NEW entry last.
 * mergeWithLocal rebuilds that shape from stored items. addShortcut inserts ahead of the TYPE_NEW
 * tail, renumbers sortIndex and passes every non-reserved entry to NavigationOpsJob. Background
 * work runs in ToastHelper.appScope. refreshNavigation starts NavigationOpsJob.loadTabs unless
 * loaded is true, and loadDefaultShortcuts seeds a built-in set once per account before asking for
 * that refresh.
 */
package app.browser.ads

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.background.EventReporter
import app.data.NavigationEntity
import app.list.ItemStore
import app.data.remote.NavigationListRequest as NavigationUploadList
import app.weather.WeatherUtils
import app.widget.DiffList
import com.google.gson.reflect.TypeToken
import com.tools.web.hi.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Base64
import kotlin.random.Random
import kotlin.text.Charsets

object NavigationManager {

    private const val TYPE_NEW = "TYPE_NEW"
    private const val TYPE_WEATHER = "TYPE_WEATHER"
    private const val TYPE_DEFAULT = "TYPE_DEFAULT"
    private const val KEY_DEFAULT_NAVI = "KEY_DEFAULT_NAVI_UIN_"

    /**
     * Only refreshNavigation reads it; while it is false, each unforced refresh launches a load.
     */
    var loaded = false

    val navigationItems = DiffList(ItemStore<NavigationEntity>())

    /**
     * These entries are layout markers, not sites, so URL lookups and uploads skip them;
     * TYPE_DEFAULT is not listed, so seeded shortcuts count as user ones.
     */
    val reservedTypes = setOf(TYPE_NEW, TYPE_WEATHER)

    /**
     * Only the head is checked before inserting, so a weather entry at any other index is not
     * detected.
     */
    fun addWeatherItem() {
        if (navigationItems.size < 1) {
            navigationItems.add(0, NavigationEntity(TYPE_WEATHER))
        } else if ((navigationItems[0] as NavigationEntity).type != TYPE_WEATHER) {
            navigationItems.add(0, NavigationEntity(TYPE_WEATHER))
        }
    }

    fun isSameUrl(urlA: String?, urlB: String?) = urlA.getDefaultUrl == urlB.getDefaultUrl

    /**
     * Returns false for null or empty input, and reserved entries never match.
     */
    fun containsUrl(url: String?): Boolean {
        return !url.isNullOrEmpty() && navigationItems.filterIsInstance<NavigationEntity>().any {
            it.type !in reservedTypes && isSameUrl(url, it.url)
        }
    }

    @JvmStatic
    fun addShortcut(kind: Int, url: String, name: String, iconUrl: String?, desc: String?): AddResult {
        val navi = NavigationEntity().apply {
            this.url = url
            this.name = name
            this.kind = kind
            this.hasExtra = if (!iconUrl.isNullOrEmpty() || !desc.isNullOrEmpty()) 1 else 0
            this.iconUrl = iconUrl ?: ""
            this.desc = desc ?: ""
        }
        return navigationItems.let { items ->
            if (items.isNotEmpty() && items.filterIsInstance<NavigationEntity>().any { isSameUrl(it.url, navi.url) }) {
                AddResult.FAIL
            } else {
                navi.accountId = SessionManager.getAccountId()
                // Inserts one slot before the end, just ahead of TYPE_NEW, e.g. with size 5 the
                // shortcut lands at index 4; into an empty list at index 0.
                items.add(maxOf(items.size - 1, 0), navi)
                // Renumbers every entry, including the head and the tail: inserting into [weather,
                // a, new] gives weather 0, a 1, shortcut 2, new 3.
                items.forEachIndexed { index, item ->
                    (item as NavigationEntity).sortIndex = index
                }
                // Uploads the whole non-reserved set, not just the new entry, and does not wait
                // for the upload.
                uploadCustomItems(items)
                EventReporter.trackEvent("HB_Home_page_add_shortcuts_sus", null)
                AddResult.SUCCESS
            }
        }.also {
            ToastHelper.toastRes(when (it) {
                AddResult.SUCCESS -> R.string.tip_add_nav_suc
                AddResult.FAIL -> R.string.tip_exists_url
                else -> R.string.toast_operate_error
            })
        }
    }

    /**
     * Adds a web store site as a shortcut (kind left at its default, 0) on the main thread, where
     * the home page's list is bound; [onComplete] hears whether it was added.
     */
    suspend fun saveShortcut(iconUrl: String, name: String, url: String, desc: String, onComplete: (Boolean) -> Unit) {
        val result = withContext(Dispatchers.Main) { addShortcut(0, url, name, iconUrl, desc) }
        onComplete(result == AddResult.SUCCESS)
    }

    /**
     * Rebuilds the list with a weather head only while WeatherUtils has a cached value, then
     * localItems in their order, then the TYPE_NEW tail that addShortcut inserts ahead of.
     */
    fun mergeWithLocal(localItems: List<NavigationEntity>) {
        val newItems = mutableListOf<NavigationEntity>()

        if (WeatherUtils.cacheStore.getCached() != null) {
            newItems.add(NavigationEntity(TYPE_WEATHER))
        }

        localItems.forEach {
            newItems.add(it)
        }

        newItems.add(NavigationEntity(TYPE_NEW))

        navigationItems.setItems(newItems, false)

    }

    /**
     * When no non-reserved entry remains, no job is launched.
     */
    fun uploadCustomItems(newDatas: DiffList<NavigationEntity>) {
        val customItems = mutableListOf<NavigationEntity>()
        newDatas.filterIsInstance<NavigationEntity>().forEach {
            if (it.type !in reservedTypes) {
                customItems.add(it)
            }
        }
        if (customItems.isNotEmpty()) {
            ToastHelper.appScope.launch {
                NavigationOpsJob.uploadCustomItems(customItems)
            }
        }
    }

    @JvmStatic
    @ColorInt
    fun getTintColor(context: Context): Int {
        // nextInt(6) yields 0 to 5, and 5 falls to the else branch, so each call may return a
        // different colour.
        return when (Random.nextInt(6)) {
            0 -> R.color.navi_txt_color_0
            1 -> R.color.navi_txt_color_1
            2 -> R.color.navi_txt_color_2
            3 -> R.color.navi_txt_color_3
            4 -> R.color.navi_txt_color_4
            else -> R.color.navi_txt_color_5
        }.let {
            ContextCompat.getColor(context, it)
        }
    }

    fun refreshNavigation(force: Boolean) {
        if (!loaded || force) {
            ToastHelper.appScope.launch {
                NavigationOpsJob.loadTabs()
            }
        }
    }

    fun loadDefaultShortcuts() {
        // The flag key ends with the account id, so each account is seeded only once.
        if (!MmkvStore.get(KEY_DEFAULT_NAVI + SessionManager.getAccountId(), false)) {
            val bytes = Base64.getDecoder()
                .decode("eyJsaXN0IjpbeyJpZCI6IjI5NyIsIm5hbWUiOiJBbWF6b24iLCJpY29uX3VybCI6Imh0dHBzOi8vaGliLXN0YXRpYy5mYXN0dmlkc2F2ZXIuY29tL2NvbW1vbi9uZC8yMDIzLzE2ZmExYjkzNzQ3NjRjZWJiY2Y3NGNjYzhjMDc4Y2U4LmpwZyIsInVybCI6Imh0dHBzOi8vd3d3LmFtYXpvbi5jb20vIiwiZGVzYyI6IiJ9LHsiaWQiOiIyOTEiLCJuYW1lIjoiWW91dHViZSIsImljb25fdXJsIjoiaHR0cHM6Ly9oaWItc3RhdGljLmZhc3R2aWRzYXZlci5jb20vY29tbW9uL25kLzIwMjMvN2ZiZGE3ZDY3ODhhNDU5YWI2MzcxYTdmODk4MzRlOTQuanBnIiwidXJsIjoiaHR0cHM6Ly93d3cueW91dHViZS5jb20vIiwiZGVzYyI6IiJ9LHsiaWQiOiIyOTUiLCJuYW1lIjoiVGlrdG9rIiwiaWNvbl91cmwiOiJodHRwczovL2hpYi1zdGF0aWMuZmFzdHZpZHNhdmVyLmNvbS9jb21tb24vbmQvMjAyNC82MzZmNjczZTVkN2E0M2Q0ODQ0ZmQwYzA0MmFlM2E0NS5qcGciLCJ1cmwiOiJodHRwczovL3d3dy50aWt0b2suY29tLyIsImRlc2MiOiIifV19")
            val json = String(bytes, Charsets.UTF_8)
            // When items is null nothing is saved, yet the flag below is still set, so seeding is
            // not retried.
            val uploadList = com.blankj.utilcode.util.GsonUtils.getGson().fromJson(json, TypeToken.get(NavigationUploadList::class.java)).items
            if (uploadList != null) {
                var defaultItems = ArrayList<NavigationEntity>()
                for (uploadBean in uploadList) {
                    val navi = NavigationEntity()
                    navi.id = uploadBean.id
                    navi.name = uploadBean.name
                    navi.iconUrl = uploadBean.iconUrl
                    navi.url = uploadBean.url
                    navi.desc = uploadBean.desc
                    navi.type = TYPE_DEFAULT
                    defaultItems.add(navi)
                }
                // The save is launched, not awaited, so the refresh below is not ordered after it.
                ToastHelper.appScope.launch {
                    NavigationOpsJob.saveDefaultShortcuts(defaultItems)
                }
            }
            MmkvStore.put(true, KEY_DEFAULT_NAVI + SessionManager.getAccountId())
            refreshNavigation(false)
        }
    }
}
