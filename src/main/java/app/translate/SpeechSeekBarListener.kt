/*
 * Handles one settings slider, chosen by sliderKind: 0 is speech rate, 1 is pitch and any other
 * value is volume. While the user drags, rate and pitch are saved to MmkvStore as progress / 100
 * and a label is updated. Volume is written straight to the music stream. On release, each kind
 * reports its analytics event. Rate and pitch are pushed to the shared TextToSpeech engine only
 * then, and only if one exists.
 */
package app.translate

import android.content.Context
import app.translate.BannerFragment as SettingsDialogFragment
import android.media.AudioManager
import android.widget.SeekBar
import app.browser.ads.MmkvStore
import app.background.EventReporter
import app.locale.SpeechManager
import app.ui.binding.SettingsSeekBarBinding

class SpeechSeekBarListener(
    private val owner: SettingsDialogFragment,
    private val sliderKind: Int,
) : SeekBar.OnSeekBarChangeListener {

    // Settings slider callbacks: speech rate, pitch and volume.

    override fun onProgressChanged(bar: SeekBar, value: Int, fromUser: Boolean) {
        when (sliderKind) {
            0 -> {
                // Speed: progress / 100 as speech rate
                val speed = value / 100f
                // For example, progress 150 saves 1.5f and progress 0 saves 0f.
                MmkvStore.put(speed, "kMriDxxfhf")
                val speedLabel = owner.binding!! as SettingsSeekBarBinding
                speedLabel.labelTwo.text = SettingsDialogFragment.brightnessScale.toString()
            }
            1 -> {
                // Pitch: progress / 100 as pitch
                val pitch = value / 100f
                MmkvStore.put(pitch, "VTFEtgqyBt")
                // The label is read back from the store with a default of 1f, so it shows what was
                // saved.
                val pitchLabel = owner.binding!! as SettingsSeekBarBinding
                pitchLabel.labelOne.text = MmkvStore.getFloat("VTFEtgqyBt", 1f).toString()
            }
            else -> {
                // Volume
                val audioManager = com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // setStreamVolume can throw SecurityException, for example under Do Not Disturb
                // rules. It is swallowed so the label below still updates.
                try {
                    // The volume is applied live while dragging.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_VIBRATE)
                } catch (_: SecurityException) {}
                // Volume is shown as the raw progress value, with no scaling.
                owner.settingsBinding.labelThree.text = value.toString()
            }
        }
    }

    /**
     * Nothing happens on touch start; all work is done per tick or on release.
     */
    override fun onStartTrackingTouch(bar: SeekBar) {}

    /**
     * Rate and pitch reach the engine only when the drag ends, not on every progress tick.
     */
    override fun onStopTrackingTouch(bar: SeekBar) {
        when (sliderKind) {
            0 -> {
                EventReporter.trackEvent("HB_Conver_trans_settings_rate", null)
                // Apply speed
                val tts = SpeechManager.tts
                // With no engine created yet, only the event is reported and the saved values are
                // used later.
                if (tts != null) {
                    // Floored at 0.01, so a zero value never reaches setSpeechRate.
                    val speed = Math.max(SettingsDialogFragment.brightnessScale, 0.01f)
                    tts.setSpeechRate(speed)
                }
            }
            1 -> {
                EventReporter.trackEvent("HB_Conver_trans_settings_pitch", null)
                // Apply pitch
                val tts = SpeechManager.tts
                if (tts != null) {
                    // The stored pitch defaults to 1f if never saved. A saved 0f is raised to
                    // 0.01f before setPitch.
                    val pitch = Math.max(MmkvStore.getFloat("VTFEtgqyBt", 1f), 0.01f)
                    tts.setPitch(pitch)
                }
            }
            else -> {
                // Volume was already applied while dragging, so only the event is reported here.
                EventReporter.trackEvent("HB_Conver_trans_settings_vol", null)
            }
        }
    }
}
