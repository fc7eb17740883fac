/*
 * Shows a settings dialog with a toggle and three sliders, two backed by stored floats and one by
 * the music stream volume, and keeps a banner ad under them refreshed while the dialog is resumed.
 * bindViews fills the controls from MmkvStore and the AudioManager, then hands changes to listener
 * objects tagged with indices. onResume works out how much of a 20-second interval since
 * lastShownTime is left and starts a coroutine that calls updateBanner, then repeats every 20
 * seconds. onPause and onDismiss cancel that job. updateBanner requests an ad only when no skip
 * condition applies; otherwise it syncs banner visibility and may mark a retry.
 */
package app.translate

import ads.mediation.AbstractAdSession
import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads2.AdManager
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.browser.ads.MmkvStore
import app.timer.ActivityTimer
import app.ui.binding.SettingsSeekBarBinding
import app.translate.TaskAdapter as BannerCallback
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class BannerFragment : BaseDialogFragment<SettingsSeekBarBinding, DefaultViewModel>() {

    /**
     * Kept across refreshes: it is replaced only when showBannerAd returns a non-null session, and
     * released in onDismiss.
     */
    var bannerAd: AbstractAdSession? = null

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[DefaultViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SettingsSeekBarBinding {
        return SettingsSeekBarBinding.inflate(inflater, container, false)
    }

    override fun initObservers() {
    }

    override fun bindViews() {

        // Cleared in onDismiss, so the flag stays true from binding until dismissal.
        ActivityTimer.settingsDialogShowing = true

        binding.toggle.isChecked = MmkvStore.getBoolean(
            "VferQRjgzr",
            false
        )
        // The three sliders below use one listener class, told apart only by the index passed (0,
        // 1, 2). The toggle's listener also gets index 0.
        binding.toggle.setOnCheckedChangeListener(
            CheckedChangeDispatcher(
                this,
                0
            )
        )
        // Progress is the stored scale times 100, rounded, on a 0..200 range. A scale of 1.25
        // gives progress 125, and the default 1f gives 100. The label shows the raw float.
        binding.seekBarTwo.max = 200
        val originalProgress = (brightnessScale * 100f).roundToInt()
        binding.labelTwo.text = brightnessScale.toString()
        binding.seekBarTwo.progress = originalProgress
        binding.seekBarTwo.setOnSeekBarChangeListener(
            SpeechSeekBarListener(
                this,
                0
            )
        )

        binding.seekBarOne.max = 200
        // Uses the same mapping as seekBarTwo, for its own stored float. The store is read twice:
        // once for progress and once for the label.
        val pitchProgress = (MmkvStore.getFloat(
            "VTFEtgqyBt",
            1f
        ) * 100f).roundToInt()
        binding.labelOne.text = MmkvStore.getFloat(
            "VTFEtgqyBt",
            1f
        ).toString()
        binding.seekBarOne.progress = pitchProgress
        binding.seekBarOne.setOnSeekBarChangeListener(
            SpeechSeekBarListener(
                this,
                1
            )
        )


        // The slider range follows the device's music stream, so its max differs per device. The
        // audio service comes from the app context returned by Utils.getApp().
        val audioManager =
            com.blankj.utilcode.util.Utils.getApp().getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager
        val maxVolume =
            audioManager.getStreamMaxVolume(
                AudioManager.STREAM_MUSIC
            )
        binding.seekBarThree.max = maxVolume
        val volume =
            (com.blankj.utilcode.util.Utils.getApp().getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager).getStreamVolume(
                AudioManager.STREAM_MUSIC
            )
        // Queries the volume again, so it matches volume unless the stream changes between the two
        // calls.
        binding.seekBarThree.progress =
            (com.blankj.utilcode.util.Utils.getApp().getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager).getStreamVolume(
                AudioManager.STREAM_MUSIC
            )
        binding.labelThree.text = volume.toString()
        binding.seekBarThree.setOnSeekBarChangeListener(
            SpeechSeekBarListener(
                this,
                2
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which calling it from onCreate ensures.
        setStyle(
            STYLE_NORMAL,
            R.style.DialogStyle
        )
    }

    /**
     * Stops the refresh loop so updateBanner no longer runs on the dismissed views. Then it
     * releases the current ad session and clears the flag set in bindViews.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        loadJob?.cancel()
        bannerAd?.release()
        ActivityTimer.settingsDialogShowing = false
    }

    private var loadJob: Job? = null

    /**
     * True after an attempt that was skipped or produced no banner. onResume uses it to force an
     * immediate refresh instead of waiting for the running loop.
     */
    var bannerNeedsRetry = true
    var bannerRequested = true

    /**
     * Holds the elapsedRealtime of the latest updateBanner call that reached the 500 ms guard.
     */
    private var lastBannerTime = 0L

    /**
     * Holds the elapsedRealtime of the last real ad request. It stays 0 until the first one, so
     * the first onResume computes a negative delay and loads at once.
     */
    var lastShownTime = 0L

    override fun onPause() {
        super.onPause()
        // onResume restarts the loop with whatever part of the interval remains.
        loadJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        try {
            val now = SystemClock.elapsedRealtime()
            val elapsed = now - lastShownTime
            val interval = 20_000L
            // If the banner was shown 5 s ago, elapsed is 5000 and delay is 15000. If it was never
            // shown, elapsed is the whole uptime, so delay is negative, and delay() with a
            // non-positive time returns immediately.
            val delay = interval - elapsed
            // A loop that is still active is restarted only when a refresh is overdue or pending.
            // In that case one refresh runs now and the next follows a full interval later.
            if (loadJob?.isActive == true) {
                if (delay <= 0L || bannerNeedsRetry || !bannerRequested) {
                    loadJob?.cancel()
                    updateBanner(false)
                    scheduleBannerLoad(interval)
                }
            } else {
                scheduleBannerLoad(delay)
            }
        } catch (_: Throwable) {
        }
    }

    fun updateBanner(forceNetwork: Boolean) {
        try {

            // Ignores calls after the fragment is detached, before any binding access.
            if (isDetached) return

            if (BaseApplication.inForeground) {
                val bannerVisible = bannerAd != null

                binding.flBanner.visibility =
                    if (bannerVisible) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility =
                    if (bannerVisible) View.VISIBLE else View.GONE
                binding.vBannerLine1.visibility =
                    if (bannerVisible) View.VISIBLE else View.GONE

                bannerNeedsRetry = true
                return
            }

            // Calls less than 500 ms apart only refresh the visibility
            val nowMs = SystemClock.elapsedRealtime()
            // A gap of 0 is excluded. The first call compares against 0 and so gets the full
            // uptime. A call at 10_300 after one at 10_000 gives 300 and counts as rapid.
            val isRapidRetry = (nowMs - lastBannerTime).let {
                it in 1..499
            }

            // Updated even on rapid calls, so calls every 300 ms keep counting as rapid and never
            // reach the request.
            lastBannerTime = nowMs

            if (isRapidRetry) {
                val bannerVisible = bannerAd != null

                binding.flBanner.visibility =
                    if (bannerVisible) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility =
                    if (bannerVisible) View.VISIBLE else View.GONE
                binding.vBannerLine1.visibility =
                    if (bannerVisible) View.VISIBLE else View.GONE

                return
            }

            if (isPaused) {
                val bannerVisible = bannerAd != null

                binding.flBanner.visibility =
                    if (bannerVisible) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility =
                    if (bannerVisible) View.VISIBLE else View.GONE
                binding.vBannerLine1.visibility =
                    if (bannerVisible) View.VISIBLE else View.GONE

                bannerNeedsRetry = true
                return
            }

            // Any of these ActivityTimer flags postpones the request. The retry flag then makes
            // the next onResume refresh immediately.
            val isOverlayActive =
                ActivityTimer.menuShowing ||
                    ActivityTimer.dialogShowing ||
                    ActivityTimer.popupShowing ||
                    ActivityTimer.sheetShowing ||
                    ActivityTimer.fullScreenShowing

            if (isOverlayActive) {
                val bannerVisible = bannerAd != null

                binding.flBanner.visibility =
                    if (bannerVisible) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility =
                    if (bannerVisible) View.VISIBLE else View.GONE
                binding.vBannerLine1.visibility =
                    if (bannerVisible) View.VISIBLE else View.GONE

                bannerNeedsRetry = true
                return
            }
            bannerNeedsRetry = false

            // Passes the previous request time to the callback, captured before lastShownTime is
            // overwritten. The callback also gets this fragment and 3.
            val scheduledTime = lastShownTime
            lastShownTime = SystemClock.elapsedRealtime()

            // The containers are made visible before flBanner is handed to showBannerAd. They are
            // set again from the outcome below.
            binding.flBanner.visibility = View.VISIBLE
            binding.vBannerLine.visibility = View.VISIBLE
            binding.vBannerLine1.visibility = View.VISIBLE

            bannerRequested = true

            val newBanner =
                AdManager.showBannerAd(
                    requireActivity(),
                    binding.flBanner,
                    "HB_Trans_dia_settings_banner",
                    forceNetwork,
                    false,
                    BannerCallback(this, scheduledTime, 3)
                )

            // A null result keeps the previous session, so a failed refresh still shows the older
            // banner if one exists.
            if (newBanner != null) {
                bannerAd = newBanner
            }

            val bannerVisible = bannerAd != null

            binding.flBanner.visibility =
                if (bannerVisible) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility =
                if (bannerVisible) View.VISIBLE else View.GONE
            binding.vBannerLine1.visibility =
                if (bannerVisible) View.VISIBLE else View.GONE

            // A missing banner leaves a retry pending for onResume.
            bannerNeedsRetry = !bannerVisible
        } catch (_: Throwable) {
        }
    }

    /**
     * Launches only if no job is active, so repeated calls don't stack loops. The loop ends only
     * when cancelled by onPause, onDismiss or onResume, or when the lifecycleScope ends.
     * updateBanner catches its own errors, so a single failure doesn't stop it.
     */
    private fun scheduleBannerLoad(delayMs: Long) {

        if (loadJob?.isActive != true) {
            loadJob = lifecycleScope.launch {

                delay(delayMs)

                // Reload the banner every 20 seconds while the dialog is resumed
                while (true) {

                    updateBanner(false)

                    delay(20_000L)
                }
            }
        }
    }

    /** The dialog's binding, for the sliders' listener. */
    val settingsBinding: SettingsSeekBarBinding
        get() = getBinding(this)

    companion object {
        // Read from the store on every access, with a default of 1f, so bindViews reads it twice.
        internal val brightnessScale: Float
            get() =
                MmkvStore.getFloat(
                    "kMriDxxfhf",
                    1f
                )

        // settingsBinding and requireBinding both route through here to reach the fragment's
        // binding.
        internal fun getBinding(fragment: BannerFragment): SettingsSeekBarBinding {
            return fragment.binding
        }

        /** The binding under the name the banner callbacks use. */
        @JvmStatic
        fun requireBinding(fragment: BannerFragment): SettingsSeekBarBinding = getBinding(fragment)
    }
}
