package app.tabs

import app.browser.ads.MmkvStore
import app.web.WebViewController
import app.widget.ObservableValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tab.BreakpadCrashHandler

/**
 * The browser's tabs: the normal and the private list, which one is shown, the selected tab in
 * it, and the controller of the page on screen. The lists and the selection are kept in MMKV.
 */
object TabManager {
    private const val KEY_TABS = "KEY_TABS"
    private const val KEY_SELECTED = "KEY_TABS_SELECTED"

    /** The tab index the download guide page opens in. */
    @JvmField
    val guide: Int = 0

    /** The demo page of the download guide. */
    @JvmField
    val demoUrl: String = "https://appassets.androidplatform.net/assets/guide/index.html"

    @JvmField
    val tabs = ArrayList<BreakpadCrashHandler>()

    @JvmField
    val privateTabs = ArrayList<BreakpadCrashHandler>()

    val normalTabs: ArrayList<BreakpadCrashHandler>
        get() = tabs

    @JvmField
    val privateMode = ObservableValue<Boolean>(false)

    /** The private-mode flag as a live value. */
    val isPrivateMode: ObservableValue<Boolean>
        @JvmName("privateModeValue") get() = privateMode

    /** Whether pages load through the IP-adjusting proxy. */
    @JvmField
    val tabState = ObservableValue<Boolean>(false)

    /** Whether images load (false while the network is metered and images are blocked). */
    @JvmField
    val networkState = ObservableValue<Boolean>(true)

    @JvmField
    val tabCount = ObservableValue<Int>(0)

    @JvmField
    val selectedTab = ObservableValue<Int>(0)

    /** The controller of the page on screen; the web page screen sets it. */
    @JvmField
    var currentController: WebViewController? = null

    private var switchReady = false
    private var loaded = false

    var selectedIndex: Int = 0
        set(value) {
            field = value
            selectedTab.set(value)
        }

    var currentIndex: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }

    val currentTab: WebViewController?
        get() = currentController
    @get:JvmName("currentValue")
    val current: WebViewController?
        get() = currentController
    val state: WebViewController?
        get() = currentController
    val webViewController: WebViewController?
        get() = currentController

    fun getCurrent(): WebViewController? = currentController

    @JvmName("isPrivateModeOn")
    fun isPrivateMode(): Boolean = privateMode.getValue() == true

    /** The list of the mode shown. */
    @JvmStatic
    fun activeTabs(): ArrayList<BreakpadCrashHandler> = if (isPrivateMode()) privateTabs else tabs

    @JvmStatic
    fun setPrivateMode(enabled: Boolean?) {
        privateMode.setValue(enabled == true)
        currentController?.setPrivateMode(enabled == true)
        selectedIndex = 0
        tabCount.setValue(activeTabs().size)
    }

    @JvmStatic
    fun setIpMode(enabled: Boolean) {
        tabState.setValue(enabled)
    }

    /** True while the private list is shown: nothing typed there goes to history. */
    @JvmStatic
    fun isActive(): Boolean = isPrivateMode()

    fun isSwitchReady(): Boolean = switchReady

    fun setSwitchReady(ready: Boolean) {
        switchReady = ready
    }

    /** Loads the saved normal tabs once. */
    @JvmStatic
    fun prepare() {
        if (loaded) return
        loaded = true
        val json = MmkvStore.getString(KEY_TABS, null)
        if (!json.isNullOrEmpty()) {
            val saved: List<BreakpadCrashHandler>? = try {
                Gson().fromJson(json, object : TypeToken<List<BreakpadCrashHandler>>() {}.type)
            } catch (e: Exception) {
                null
            }
            if (saved != null) {
                tabs.clear()
                tabs.addAll(saved)
            }
        }
        selectedIndex = MmkvStore.getInt(KEY_SELECTED, 0).coerceIn(0, maxOf(0, tabs.size - 1))
        tabCount.set(activeTabs().size)
    }

    /** The tab at [index] of the list shown, or null. */
    @JvmStatic
    fun tabAt(index: Int): BreakpadCrashHandler? = activeTabs().getOrNull(index)

    /** Adds a tab at the front of the list shown and selects it. */
    @JvmStatic
    fun addTab(url: String?, title: String?): BreakpadCrashHandler {
        val tab = BreakpadCrashHandler(System.currentTimeMillis(), url, title)
        activeTabs().add(0, tab)
        selectedIndex = 0
        save()
        return tab
    }

    /** The tab added last (the first of the list shown), or null when there is none. */
    @JvmStatic
    fun lastClosed(): BreakpadCrashHandler? = activeTabs().firstOrNull()

    @JvmStatic
    fun openTab(url: String?, title: String?): BreakpadCrashHandler = addTab(url, title)

    /** A blank new tab; the arguments are the defaults mask of a compiled call and its marker. */
    @JvmStatic
    fun openTab(@Suppress("UNUSED_PARAMETER") mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?): BreakpadCrashHandler =
        openNewTab()

    @JvmStatic
    fun openNewTab(): BreakpadCrashHandler = addTab("about:blank", null)

    /** Removes every tab of the private list ([private] true) or of the normal one. */
    @JvmStatic
    fun clearTabs(private: Boolean) {
        (if (private) privateTabs else tabs).clear()
        selectedIndex = 0
        save()
    }

    /** Records the page on screen in the selected tab. */
    @JvmStatic
    fun saveCurrentTabState() {
        val tab = tabAt(selectedIndex) ?: return
        val view = currentController?.webView ?: return
        tab.url = view.url
        tab.title = view.title
        save()
    }

    @JvmStatic
    fun saveTabs() = save()

    /** Keeps the normal tabs and the selection; private tabs are never written. */
    @JvmStatic
    fun save() {
        tabCount.set(activeTabs().size)
        MmkvStore.put(Gson().toJson(tabs), KEY_TABS)
        MmkvStore.put(selectedIndex, KEY_SELECTED)
    }

    /** The tab count saved with the tabs, as the main screen restores it. */
    @JvmField
    var savedCount: Int = 0

    /** Deletes the page-state files of the given closed tabs. */
    @JvmStatic
    fun clearTabs(closed: List<BreakpadCrashHandler>) {
        val dir = app.util2.AppUtils.getApplication().filesDir
        for (tab in closed) {
            java.io.File(dir, "STATE.cache" + tab.id).delete()
            java.io.File(dir, "STATE.back" + tab.id).delete()
        }
    }

    /** Counts and saves the tab lists the main screen restored. */
    @JvmStatic
    fun restoreTabs() = save()
}
