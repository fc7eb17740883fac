/*
 * Hosts the download list, fed to the list layout by a NewsFeedViewModel. Nearly every change
 * reported on the EventBus (new requests, file links, conversion jobs, timed settings) triggers a
 * full reload, while download progress is written into its own row. A back press first hides the
 * keyboard. It then either calls count.k(2) when count holds 1, or shows an interstitial before
 * leaving. Resuming the screen clears the download red-dot counter and logs a page view, and other
 * code reaches the screen through start and handleBackPress.
 */
package com.tools.web.hi.browser.ui.download

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.ads2.AdManager
import app.background.EventReporter
import app.base.BaseActivity
import app.base.BindingState2
import app.ui.binding.IconBarBindingBase
import androidx.lifecycle.ViewModelProvider
import com.tools.web.hi.browser.R
import app.browser.ads.MmkvStore
import common.showDialogThen
import databind.BaseBinding
import bus.EventBus
import app.feed.NewsFeedViewModel
import com.blankj.utilcode.util.KeyboardUtils
import app.download.model.ConvertJob
import app.download.model.DownloadInfo
import app.download.model.DownloadRequest2
import app.download.model.FileLink
import app.download.model.TimedStringSetting
import app.timer.ActivityTimer

class DownloadActivity : BaseActivity<IconBarBindingBase, NewsFeedViewModel>() {
    /**
     * Holds the latest value of the view model's query, written by the observer set up in
     * setupViews; it starts empty.
     */
    var pendingQuery: String = ""

    override fun createViewModel(): NewsFeedViewModel {
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = NewsFeedViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass.java) as NewsFeedViewModel
    }

    override fun createBinding(): IconBarBindingBase {
        return BaseBinding.inflateLayout(layoutInflater, R.layout.act_feed, null, false, null) as IconBarBindingBase
    }

    override fun initUi() {
        getViewModel().reload()
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        ActivityTimer.count++
        val listener = getViewModel().getListener()
        val onRetry: (Any?) -> Unit = { getViewModel().reload() }
        // The retry action reloads the whole list, the same as initUi does on start.
        listener.callback = BindingState2(1, onRetry)
        val query = getViewModel().query
        val onQueryChanged: (String) -> Unit = { pendingQuery = it }
        query.observe(this, Observer(onQueryChanged))
        // The event types below, but for progress, trigger the same full reload. Each one is
        // registered with this activity as owner.
        EventBus.get<DownloadRequest2>(DownloadRequest2::class.java.name).observe(this@DownloadActivity) {
            getViewModel().reload()
        }
        EventBus.get<FileLink>(FileLink::class.java.name).observe(this@DownloadActivity) {
            getViewModel().reload()
        }
        // A running download's progress goes to its row in place (DownloadObserver kind 2): a reload
        // would read the row's size before the progress is stored.
        EventBus.get<DownloadInfo>(DownloadInfo::class.java.name).observe(this@DownloadActivity, app.download4.DownloadObserver(this, 2))
        EventBus.get<ConvertJob>(ConvertJob::class.java.name).observe(this@DownloadActivity) {
            getViewModel().reload()
        }
        EventBus.get<TimedStringSetting>(TimedStringSetting::class.java.name).observe(this@DownloadActivity) {
            getViewModel().reload()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with code 199 from a screen started by this one closes the download list too;
        // other codes do nothing beyond the superclass call.
        if (resultCode == 199) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Hide the keyboard first if it is showing
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(window)
        }
        try {
            // When count holds 1, the press only calls count.k(2) and returns, so no ad is shown
            // and the screen stays. A null or non-numeric count throws here, and the catch below
            // falls back to the plain back action.
            if ((getViewModel().count.value as Number).toInt() == 1) {
                getViewModel().count.k(2)
                return
            }
            showDialogThen(
                AdManager.showInterstitialAd(
                    this@DownloadActivity,
                    "HB_Ad_Download_List_Back",
                    isShowFailIcon = true
                ),
                false
            ) {
                // Skips the second ad call and the default back action once the activity is
                // already finishing or destroyed.
                if (!isDestroyedOrFinishing) {
                    AdManager.showInterstitialAd(
                        this@DownloadActivity,
                        "HB_Ad_Download_List_Back",
                    )

                    super@DownloadActivity.onBackPressed()
                }
            }

        } catch (e: Throwable) {
            super.onBackPressed()
        }

    }

    /** The back press of the screen's superclass, for the back callback (DownloadActionHandler kind 0). */
    private fun superOnBackPressed() = super.onBackPressed()

    companion object {
        /** Read by Java callers (the file categories' click action) before they start the screen. */
        const val defaultIndex = 0

        /** Opens the download list (the home feed's download guide, the downloads category, the files tab's tile). */
        @JvmStatic
        fun start(context: android.content.Context) {
            context.startActivity(Intent(context, DownloadActivity::class.java))
        }

        // Unlike onBackPressed in this class, this goes straight to the superclass back action,
        // with no keyboard, count or ad step.
        @JvmStatic
        fun handleBackPress(activity: DownloadActivity) = activity.superOnBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Writes only when the stored count is non-zero, so a screen with no pending red dot
        // causes no store write; the page-view event is logged on every resume, not just the
        // first.
        if (MmkvStore.getInt("DOWNLOAD_REDOT_COUNT",0) != 0){
            MmkvStore.put(0,"DOWNLOAD_REDOT_COUNT")
        }
        EventReporter.trackEvent("HB_Download_page_view", null)
    }

}
