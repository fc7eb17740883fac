/*
 * Shows one recognized text block and its translation in a dialog, and keeps a banner ad under it
 * refreshed. bindViews fills the view model and wires the four click targets. onResume starts a
 * coroutine job that calls loadBannerAdIfNeed every 20 seconds, onPause cancels that job, and
 * onDismiss cancels it, releases the ad and stops speech. loadBannerAdIfNeed, onResume and the job
 * share reload, loaded and lastLoadTime. reload marks a load that was skipped or left no ad, so
 * the next job starts loading without its first delay.
 */
package app.camera

import app.locale.TranslatedBlock
import ads.mediation.AbstractAdSession
import android.content.DialogInterface
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads2.AdManager
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.locale.SpeechManager
import app.timer.ActivityTimer as TranslateActivity
import app.translate.TaskAdapter as BannerCallback
import app.util.ViewUtils
import app.ui.binding.ListItemBinding2
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TranslateFragment() : BaseDialogFragment<ListItemBinding2, CameraTransViewModel>() {
    /** A dialog for one recognized block: its text and translation. */
    constructor(block: TranslatedBlock) : this() {
        fromLang = block.text
        toLang = block.translation
    }

    /**
     * Invoked last in onDismiss, after the ad is released and speech is stopped.
     */
    var onCloseAd: (() -> Unit)? = null
    private var loadBannerJob: Job? = null
    /**
     * Elapsed-realtime of the last load attempt; onResume measures the 20 s refresh window from
     * it.
     */
    internal var lastLoadTime: Long = 0L
    /**
     * Time of the previous loadBannerAdIfNeed call that got past the foreground check, used by the
     * 500 ms guard.
     */
    private var lastTapTime: Long = 0L
    internal var bannerAd: AbstractAdSession? = null
    var fromLang: String = ""
    var toLang: String = ""
    /**
     * True when the last call skipped loading or ended with no ad held; while true, a new job
     * loads at once and onResume replaces an active job.
     */
    private var reload: Boolean = true
    internal var loaded: Boolean = true

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[CameraTransViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ListItemBinding2 {
        return ListItemBinding2.inflate(inflater, group, false)
    }

    override fun initObservers() {
    }

    override fun bindViews() {
        // Paired with running = false in onDismiss.
        TranslateActivity.running = true
        viewModel.input.value = fromLang
        viewModel.hint.value = toLang
        // The click handlers are told apart only by the index 0 to 3.
        ViewUtils.setOnSingleClick(binding!!.tvFromLang, DetailClickHandler(this, 0))
        ViewUtils.setOnSingleClick(binding!!.tvToLang, DetailClickHandler(this, 1))
        ViewUtils.setOnSingleClick(binding!!.tvCopyTrans, DetailClickHandler(this, 2))
        ViewUtils.setOnSingleClick(binding!!.tvShare, DetailClickHandler(this, 3))
        viewModel.leftIcon = binding!!.fromContainer.background
        viewModel.rightIcon = binding!!.toContainer.background
    }

    fun loadBannerAdIfNeed(reload: Boolean) {
        try {
            if (isDetached) {
                return
            }
            // When inForeground is true, no load is attempted: the banner area only follows
            // whether an ad is already held, and reload is set so a later call retries.
            if (BaseApplication.inForeground) {
                val hasAd = bannerAd != null
                binding!!.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine1.visibility = if (hasAd) View.VISIBLE else View.GONE
                this.reload = true
                return
            }
            // Ignore calls arriving within 500 ms of the previous one.
            val now = SystemClock.elapsedRealtime()
            val elapsed = now - lastTapTime
            // For example, an elapsed time of 300 ms is skipped, while 0 (the same millisecond) or
            // 500 and more go on; lastTapTime is updated first, so calls 300 ms apart keep being
            // skipped.
            val tooSoon = elapsed in 1L until 500L
            lastTapTime = now
            if (tooSoon) {
                val hasAd = bannerAd != null
                binding!!.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine1.visibility = if (hasAd) View.VISIBLE else View.GONE
                return
            }
            if (isPaused) {
                val hasAd = bannerAd != null
                binding!!.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine1.visibility = if (hasAd) View.VISIBLE else View.GONE
                this.reload = true
                return
            }
            if (TranslateActivity.isAdShowing || TranslateActivity.isInterstitialShowing ||
                TranslateActivity.isSettingsOpen || TranslateActivity.isDialogShowing ||
                TranslateActivity.isStopped
            ) {
                val hasAd = bannerAd != null
                binding!!.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding!!.vBannerLine1.visibility = if (hasAd) View.VISIBLE else View.GONE
                this.reload = true
                return
            }
            // reload is cleared before the attempt and set again from the result at the end.
            this.reload = false
            // The previous load time is captured before it is overwritten and handed to
            // BannerCallback.
            val lastLoad = lastLoadTime
            lastLoadTime = SystemClock.elapsedRealtime()
            binding!!.flBanner.visibility = View.VISIBLE
            binding!!.vBannerLine.visibility = View.VISIBLE
            binding!!.vBannerLine1.visibility = View.VISIBLE
            loaded = true
            // This reload argument is the method parameter, which shadows the field this.reload;
            // every caller in this class passes false.
            val ad = AdManager.showBannerAd(
                requireActivity(),
                binding!!.flBanner,
                "HB_Trans_cam_detail_banner",
                reload,
                false,
                BannerCallback(this, lastLoad, 5),
            )
            // A null result keeps any earlier ad, so the banner stays visible if one was already
            // held.
            if (ad != null) {
                bannerAd = ad
            }
            val hasAd = bannerAd != null
            binding!!.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
            binding!!.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
            binding!!.vBannerLine1.visibility = if (hasAd) View.VISIBLE else View.GONE
            // If no ad is held, reload stays true, so the next job run loads without its first
            // wait.
            this.reload = !hasAd
        } catch (e: Throwable) {
            e.message
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The refresh job is cancelled before the ad is released, so no further load runs against
        // a released ad.
        loadBannerJob?.cancel(null)
        bannerAd?.release()
        if (SpeechManager.currentText.length > 0) {
            SpeechManager.currentText = ""
        }
        SpeechManager.tts?.stop()
        TranslateActivity.running = false
        onCloseAd?.invoke()
    }

    override fun onPause() {
        super.onPause()
        loadBannerJob?.cancel(null)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Time left in the 20 s window: a last load 5 s ago gives 15000, and one 25 s ago
            // gives -5000, which startLoadBannerJob treats as no delay.
            val remaining = 20000L - (SystemClock.elapsedRealtime() - lastLoadTime)
            val job = loadBannerJob
            if (job != null && job.isActive) {
                // An active job is replaced only when the window has run out, a reload is pending
                // or loaded is false; it then loads now, and the new job waits 20 s unless reload
                // is still set.
                if (remaining <= 0L || reload || !loaded) {
                    loadBannerJob?.cancel(null)
                    loadBannerAdIfNeed(false)
                    startLoadBannerJob(20000L)
                }
            } else {
                startLoadBannerJob(remaining)
            }
        } catch (e: Throwable) {
            e.message
        }
    }

    override fun onStop() {
        super.onStop()
        // Speech is cleared and stopped whenever the dialog stops, just as in onDismiss.
        if (SpeechManager.currentText.length > 0) {
            SpeechManager.currentText = ""
        }
        SpeechManager.tts?.stop()
    }

    fun startLoadBannerJob(delayMillis: Long) {
        val job = loadBannerJob
        // A job is launched only when none is active, so repeated calls do not start a second
        // refresh loop.
        if (job == null || !job.isActive) {
            loadBannerJob = lifecycleScope.launch {
                // The first wait is skipped when delayMillis is zero or negative, a reload is
                // pending, or loaded is false.
                if (delayMillis > 0L && !reload && loaded) {
                    delay(delayMillis)
                }
                // Refresh the banner every 20 seconds while the job runs.
                while (isActive) {
                    loadBannerAdIfNeed(false)
                    delay(20000L)
                }
            }
        }
    }
}
