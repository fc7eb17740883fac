/*
 * Returns one value or runs one small action chosen by kind: analytics reports, web view
 * navigation, reflective lookups of SQLite methods, a language map, ad loaders, a popup fragment,
 * the first install time or the default MMKV instance. Several kinds do nothing and return Unit,
 * and the result type differs by kind, so callers must know which kind they created.
 */
package app.translate

import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.Build
import android.os.CancellationSignal
import app.adconfig.AdType
import app.adconfig.BannerConfig
import app.adconfig.BannerStyle
import app.adconfig.InterstitialConfig
import app.adconfig.InterstitialStyle
import app.adconfig.NativeConfig
import app.adconfig.NativeStyle
import app.ads.BannerLoader
import app.ads.InterstitialLoader
import app.ads.NativeLoader
import app.ads.SimpleAdLoader
import app.browser.ads.MmkvStore
import app.dbreflect.DatabaseMethods
import app.dialog.PopupFragment
import theme.ThemeRegistry as AdRegistry
import theme.ThemeEntry
import app.background.EventReporter
import app.tabs.TabManager
import app.util2.AppUtils
import app.web.WebViewController
import com.tencent.mmkv.MMKV
import java.lang.reflect.Method

/** Lazily created values and small actions, selected by [kind]. */
class InitTask(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> TranslateViewModel.emptyAction()
        1, 2 -> { EventReporter.trackEvent("HB_Wifi_popup_cancel", null); Unit }
        3, 4, 5, 6 -> Unit
        7 -> { WebViewController.reload(); Unit }
        8 -> { EventReporter.reportRegister(); Unit }
        9 -> {
            EventReporter.registered = true
            // The registered flag is set and persisted before the launch report is sent.
            MmkvStore.put(true, "KEY_REGIST_REPORTED")
            EventReporter.reportLaunch()
            Unit
        }
        10 -> { EventReporter.reportLaunch(); Unit }
        11 -> { EventReporter.reportRegister(); Unit }
        // getThreadSession is found by reflection and made accessible; any failure leaves the
        // result null instead of throwing.
        12 -> { var f: Method? = null; runCatching { f = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true } }; f }
        13 -> {
            var f: Method? = null
            runCatching {
                // Looks up a four-parameter beginTransaction on the return type of the method held
                // in sessionMethod; the result is null when that method is absent or the lookup
                // fails.
                f = DatabaseMethods.sessionMethod.value?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.java,
                    SQLiteTransactionListener::class.java,
                    Int::class.java,
                    CancellationSignal::class.java
                )
            }
            f
        }
        // The "en" entry is required and the !! throws if it is missing; it is returned under the
        // key "us" beside a newly built Portuguese entry.
        14 -> { val m = AdRegistry.entries; val us = m["en"]!!; val pt = ThemeEntry("pt", "Português", "pt-PT", "pt"); mapOf("us" to us, "pt" to pt) }
        15 -> InterstitialLoader(InterstitialConfig("YOUR_PLACEMENT_ID_1", InterstitialStyle.DEFAULT, AdType.INTERSTITIAL), 9)
        16 -> SimpleAdLoader("YOUR_PLACEMENT_ID_2")
        17 -> SimpleAdLoader("YOUR_PLACEMENT_ID_3")
        18 -> NativeLoader(NativeConfig("YOUR_PLACEMENT_ID_4", NativeStyle.DEFAULT, AdType.NATIVE), 9)
        19 -> BannerLoader(BannerConfig("YOUR_PLACEMENT_ID_5", BannerStyle.DEFAULT, AdType.BANNER), 9)
        20 -> Unit
        // Goes forward only when the current tab's web view has forward history; with no current
        // tab nothing happens.
        21 -> { TabManager.currentTab?.webView?.let { if (it.canGoForward()) it.goForward() }; Unit }
        22 -> { TabManager.currentTab?.webView?.reload(); Unit }
        23, 24, 25, 26 -> Unit
        27 -> PopupFragment()
        28 -> {
            // -1 means unknown: a stored time is returned as is, otherwise PackageManager is
            // asked, and the answer is stored only on success, so a failed lookup returns -1 and
            // is retried on the next call.
            var time = MmkvStore.getLong("first_install_time", -1L)
            if (time == -1L) {
                val context = AppUtils.getApplication()
                time = try {
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
                    else context.packageManager.getPackageInfo(context.packageName, 0)).firstInstallTime
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    -1L
                } catch (e: Throwable) {
                    e.printStackTrace()
                    -1L
                }
                if (time != -1L) MmkvStore.put(time, "first_install_time")
            }
            time
        }
        else -> MMKV.defaultMMKV()
    }
}
