/*
 * Shows the outcome of a scan. setupViews reads the result type and text from the intent extras,
 * fills the header, content area and picture, and builds a three-column grid of actions wired to
 * an ItemClickListener; if the text is missing, the activity finishes at once. Each of the four
 * action methods shown here logs an analytics event and then routes its work through showAdThen,
 * so an interstitial request comes before the action. The banner is refreshed on every resume,
 * kept in bannerAd, and released when it is replaced or when the activity is destroyed. Picture
 * loading runs as coroutines on lifecycleScope, and loadJob holds the latest reload so that Marker
 * can cancel it first.
 */
package app.focus

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ItemAdapter
import app.ads2.AdManager
import ads.mediation.BannerAd as NativeBaseAdContainer
import app.background.EventReporter
import app.base.BaseActivity
import app.base.DefaultViewModel
import app.bookmark.DispatchLambda
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.focus.BannerAdListener2 as BannerCallback
import app.download.model.NativePlacement
import bus.EventBus
import app.sniff.MultiActionListener
import app.translate.ObserverDispatcher
import app.ui.binding.ActivityQrResultBinding
import app.util.OnClick
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * The binding comes from inflateBinding, and a DefaultViewModel comes from ViewModelProvider, so
 * the view model is scoped to this activity.
 */
abstract class ResultActivity : BaseActivity<ActivityQrResultBinding, DefaultViewModel>() {
    companion object {
        /**
         * This is the result type used when the intent has no type extra. Since it is neither 1
         * nor 2, it falls into the else branch of setupViews, which is the plain-text layout.
         */
        const val DEFAULT_RESULT_TYPE = 0

        /** [Marker] in its compiled call form, which PdfCreateContinuation re-enters. */
        @JvmStatic
        suspend fun launchLoad(activity: ResultActivity) = activity.Marker()
    }

    /**
     * dismissAction and onDownloadDismissed share this single backing slot, so setting either one
     * replaces what the other returns.
     */
    private var onDismissAction: (() -> Unit)? = null

    /** The action kept for the end of the interstitial: MultiActionListener sets it, the ad's end event runs it. */
    var dismissAction: (() -> Unit)?
        get() = onDismissAction
        set(value) { onDismissAction = value }

    var onDownloadDismissed: (() -> Unit)?
        get() = onDismissAction
        set(value) { onDismissAction = value }
    /**
     * attachBaseContext sets this to the context the activity is attached with, before super runs.
     */
    var context: Context? = null
    private var isDemo = false
    private var startTime: Long = 0L
    var resultMode: Int = 0
    /**
     * This is the latest job started by Marker. Marker cancels and joins it before replacing it,
     * and onDestroy cancels it.
     */
    private var loadJob: Job? = null
    @JvmField var adLoaded = false
    /**
     * This is the banner currently held. refreshBanner swaps and releases it, and whether it is
     * null decides the visibility of the banner container and its divider line.
     */
    var bannerAd: NativeBaseAdContainer? = null

    override fun setupViews(b: Bundle?) {

        // When the demo extra is absent or false, a true value is written to MmkvStore under its
        // key; the demo path leaves that entry untouched.
        if (!intent.getBooleanExtra("kikdvksduhwsaehf", false)) {
            MmkvStore.put(true, "kikvkuhwehf")
        }
        isDemo = intent.getBooleanExtra("kikdvksduhwsaehf", false)
        if (isDemo) EventReporter.trackEvent("HB_QR_Demo_Cola_Result", null) else EventReporter.trackEvent("HB_QR_Show_Result", null)

        // The header shows the current time with the pattern yyyy.MM.dd HH:mm in the device
        // locale, using a four-digit year and a 24-hour clock.
        binding.displayTextView.setText(
            SimpleDateFormat(
                "yyyy.MM.dd HH:mm",
                Locale.getDefault()
            ).format(System.currentTimeMillis())
        )
        // The grid has three columns. The barcode branch's six actions fill two full rows, and the
        // other branches' four actions give a row of three plus a row of one.
        val manager = GridLayoutManager(this, 3)
        binding.list.layoutManager = manager
        val type = intent.getIntExtra("kikvksduhwsehf", DEFAULT_RESULT_TYPE)
        // Type 2 uses the barcode layout, type 1 shows underlined, tappable content text, and any
        // other type, including the default, shows plain text. In every branch, a null or empty
        // text ends the activity instead of showing an empty result.
        when (type) {
            2 -> {
                // In demo mode the text is a fixed non-empty string, so this branch cannot finish
                // there. Otherwise it reads the same extra as the default branch, while type 1
                // reads a different key.
                val url = if (isDemo) "Coca-Cola" else intent.getStringExtra("kikddavksduhwadassaehf")
                if (!url.isNullOrEmpty()) {
                    // The demo shows a fixed sample barcode instead of the scanned one
                    val code = if (isDemo) "5449000000996" else url
                    binding.unitTextView.setText(R.string.qr4)
                    binding.iconImageView.setImageResource(R.drawable.qr_barcode_icon)
                    binding.llBarcode.visibility = View.VISIBLE
                    binding.tvContent.visibility = View.GONE
                    // Every character is spaced out for display, so a code of 123 becomes 1 2 3.
                    binding.dateTextView.text = code.toCharArray().joinToString(" ")
                    loadImage(if (!isDemo) url else "5449000000996")
                    val actions = ArrayList<PrintOptions>()
                    actions.add(PrintOptions(R.string.qr_share, R.drawable.qr_share_icon))
                    // These two entries carry no string or icon resource, only flags and a
                    // trailing 3; the first one takes isDemo as one of its flags.
                    actions.add(PrintOptions(0, 0, true, isDemo, false, 3))
                    actions.add(PrintOptions(0, 0, false, false, true, 3))
                    actions.add(PrintOptions(R.string.copy, R.drawable.qr_copy_icon))
                    actions.add(PrintOptions(R.string.qr_web, R.drawable.qr_browse))
                    actions.add(PrintOptions(R.string.cola_upgrade_btn, R.drawable.qr_crown_black))
                    val adapter = ItemAdapter(actions)
                    // In demo mode the listener receives the fixed demo text, not the sample
                    // barcode shown on screen.
                    adapter.onItemClickListener = ItemClickListener(this, url, 0)
                    binding.list.adapter = adapter
                } else finish()
            }
            1 -> {
                var url: String? = intent.getStringExtra("kikdddavksduhwaadassaehf")
                if (!url.isNullOrEmpty()) {
                    binding.llBarcode.visibility = View.GONE
                    binding.tvContent.visibility = View.VISIBLE
                    binding.unitTextView.setText(R.string.qr3)
                    binding.iconImageView.setImageResource(R.drawable.qr_phone_icon)
                    binding.tvContent.text = url
                    // The content is coloured green, made scrollable and underlined, and a tap
                    // goes to a MultiActionListener that carries the same text.
                    binding.tvContent.setTextColor(ContextCompat.getColor(this, R.color.common_green))
                    binding.tvContent.movementMethod = ScrollingMovementMethod()
                    binding.tvContent.paintFlags =
                        binding.tvContent.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    binding.tvContent.OnClick(MultiActionListener(15, this, url))
                    loadImage(url)
                    val actions = ArrayList<PrintOptions>()
                    actions.add(PrintOptions(R.string.qr2, R.drawable.qr_message))
                    actions.add(PrintOptions(R.string.qr_web, R.drawable.qr_browse))
                    actions.add(PrintOptions(R.string.copy, R.drawable.qr_copy_icon))
                    actions.add(PrintOptions(R.string.cola_upgrade_btn, R.drawable.qr_crown_black))
                    val adapter = ItemAdapter(actions)
                    adapter.onItemClickListener = ItemClickListener(this, url, 2)
                    binding.list.adapter = adapter
                } else finish()
            }
            else -> {
                var url: String? = intent.getStringExtra("kikddavksduhwadassaehf")
                if (!url.isNullOrEmpty()) {
                    binding.llBarcode.visibility = View.GONE
                    binding.tvContent.visibility = View.VISIBLE
                    binding.unitTextView.setText(R.string.qr1)
                    binding.iconImageView.setImageResource(R.drawable.qr_barcode_crawl)
                    binding.tvContent.movementMethod = ScrollingMovementMethod()
                    binding.tvContent.text = url
                    loadImage(url)
                    val actions = ArrayList<PrintOptions>()
                    actions.add(PrintOptions(R.string.qr_share, R.drawable.qr_share_icon))
                    actions.add(PrintOptions(R.string.qr_web, R.drawable.qr_browse))
                    actions.add(PrintOptions(R.string.copy, R.drawable.qr_copy_icon))
                    actions.add(PrintOptions(R.string.cola_upgrade_btn, R.drawable.qr_crown_black))
                    val adapter = ItemAdapter(actions)
                    adapter.onItemClickListener = ItemClickListener(this, url, 1)
                    binding.list.adapter = adapter
                } else finish()
            }
        }
    }

    fun copyText(text: String?) {
        // Each action method logs under the demo or normal event name with its own label, then
        // passes a ResultActionRunnable to showAdThen. The codes differ per action: Print 0, Copy
        // 2, Google 3, Share 4.
        EventReporter.trackEventWithArg(if (isDemo) "HB_QR_Demo_Cola_Result_Function" else "HB_QR_Result_Function", "Copy")
        showAdThen(ResultActionRunnable(this, text, 2))
    }

    fun loadImage(url: String?) {
        // Demo mode shows the bundled sample picture and ignores url. Otherwise CollectConsumer
        // runs on lifecycleScope, so it is cancelled along with the activity's lifecycle.
        if (isDemo) {
            binding.ivUsePic.visibility = View.VISIBLE
            binding.ivUsePic.setImageResource(R.mipmap.qr_cola)
        } else {
            lifecycleScope.launch(block = CollectConsumer(this, url, null))
        }
    }

    // Waits for the previous job to finish cancelling before starting a new one
    suspend fun Marker() {
        loadJob?.cancelAndJoin()
        // The new job is stored only after the job from the previous call has fully stopped, so
        // calls made through Marker do not overlap.
        loadJob = lifecycleScope.launch(block = RunnableConsumer(this, null))
    }

    // Shows the interstitial ad, then runs the action
    fun showAdThen(r: (() -> Unit)?) {
        // This requests the interstitial for the QR button placement, then passes the call's
        // result and a MultiActionListener wrapping r to AppHelper.showDialogThen.
        val adShown = AdManager.showInterstitialAd(this, "HB_Ad_QR_Btn_Insert", null, true, false, false)
        AppHelper.showDialogThen(this, adShown, false, MultiActionListener(14, this, r))
    }

    fun printResult(text: String?) {
        EventReporter.trackEventWithArg(if (isDemo) "HB_QR_Demo_Cola_Result_Function" else "HB_QR_Result_Function", "Print")
        showAdThen(ResultActionRunnable(this, text, 0))
    }

    fun searchOnGoogle(text: String?) {
        EventReporter.trackEventWithArg(if (isDemo) "HB_QR_Demo_Cola_Result_Function" else "HB_QR_Result_Function", "Google")
        showAdThen(ResultActionRunnable(this, text, 3))
    }

    fun shareResult(text: String?) {
        EventReporter.trackEventWithArg(if (isDemo) "HB_QR_Demo_Cola_Result_Function" else "HB_QR_Result_Function", "Share")
        showAdThen(ResultActionRunnable(this, text, 4))
    }

    override fun initObservers() {
        // The bus channel keyed by the NativePlacement class name is observed for as long as this
        // activity's lifecycle allows, and the back button routes through a DispatchLambda.
        EventBus.get<NativePlacement>(NativePlacement::class.java.name).observe(this, ObserverDispatcher(this, 14))
        binding.ivTitleBack.OnClick(DispatchLambda(this, 13))
    }

    fun refreshBanner(force: Boolean) {
        // Three guard cases skip the banner request: the app-wide foreground flag is set, the
        // application is not yet initialized, or this activity is paused. Each case only syncs the
        // container and divider visibility to the existing bannerAd.
        if (BaseApplication.inForeground) {
            binding.flBanner.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
            return
        }
        if (!BaseApplication.initialized) {
            binding.flBanner.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
            return
        }
        if (isPaused) {
            binding.flBanner.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
            return
        }
        // This requests a banner into flBanner with a BannerCallback. The force value comes from
        // the caller, and onResume passes false.
        val banner = AdManager.showBannerAd(this, binding.flBanner, "HB_Ad_QR_Result_Banner", force, false, BannerCallback(this, 1))
        // A null result keeps the previous banner. A different non-null banner releases the old
        // one before replacing it, and the same instance is kept without being released.
        if (banner != null) {
            if (bannerAd !== banner) bannerAd?.release()
            bannerAd = banner
        }
        binding.flBanner.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
        binding.vBannerLine.visibility = if (bannerAd != null) View.VISIBLE else View.GONE
        // Each refresh that gets this far also launches a new BannerCoroutine on lifecycleScope.
        lifecycleScope.launch(block = BannerCoroutine(this, null))
    }

    override fun attachBaseContext(newContext: Context) {
        this.context = newContext
        super.attachBaseContext(newContext)
    }

    override fun onResume() {
        super.onResume()
        refreshBanner(false)
    }

    override fun onDestroy() {
        // The pending reload is stopped and the banner released before the base class tears down.
        loadJob?.cancel()
        bannerAd?.release()
        super.onDestroy()
    }

    override fun createViewModel(): DefaultViewModel {
        return ViewModelProvider(this)[DefaultViewModel::class.java]
    }

    override fun inflateBinding(): ActivityQrResultBinding {
        return ActivityQrResultBinding.inflate(layoutInflater)
    }

}
