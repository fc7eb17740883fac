package app.playerui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.page.load.DispatchClickListener

/**
 * The settings menu of a player control view (media3 keeps its own private): a button opens a
 * window listing the settings rows (speed, tracks); each row opens its own list in that window.
 */
class PlayerControls(context: Context) : FrameLayout(context) {
    var player: Player? = null
    var fullscreenOn = false
        private set
    val settingsButton: View = View(context)
    val settingsAdapter = SettingsAdapter(this, arrayOf("Speed", "Tracks"), arrayOfNulls(2))
    var speedAdapter: RecyclerView.Adapter<*>? = null
    var tracksAdapter: RecyclerView.Adapter<*>? = null
    private val settingsList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val settingsWindow = PopupWindow(settingsList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    fun setFullscreen(on: Boolean) {
        fullscreenOn = on
        isActivated = on
    }

    /** Shows [adapter]'s rows in the settings window below [anchor]. */
    fun showSettings(adapter: RecyclerView.Adapter<*>?, anchor: View) {
        settingsList.adapter = adapter
        settingsWindow.dismiss()
        settingsWindow.showAsDropDown(anchor)
    }
}

/** The settings rows: a title and, below it, the current choice ([subtexts]). */
class SettingsAdapter(
    private val controls: PlayerControls,
    private val titles: Array<String>,
    @JvmField val subtexts: Array<String?>,
) : RecyclerView.Adapter<SettingsViewHolder>() {
    override fun getItemCount() = titles.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SettingsViewHolder(TextView(parent.context), controls)
    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val sub = subtexts[position]
        (holder.itemView as TextView).text = if (sub == null) titles[position] else titles[position] + "\n" + sub
    }
}

class SettingsViewHolder(view: View, @JvmField val controls: PlayerControls) : RecyclerView.ViewHolder(view) {
    init {
        view.setOnClickListener(DispatchClickListener(this, 15))
    }
}

/** The audio-track list of the settings window; its first row picks tracks automatically. */
class AudioTracksAdapter(@JvmField val controls: PlayerControls)

/** The text-track list of the settings window; its first row turns subtitles off. */
class TextTracksAdapter(@JvmField val controls: PlayerControls)

/** Slides the extra control buttons in ([showAnimator]) and out ([hideAnimator]). */
class ControlsAnimationHelper(target: View) {
    @JvmField val showAnimator: Animator = ValueAnimator.ofFloat(0f, 1f).apply { addUpdateListener { target.alpha = it.animatedValue as Float } }
    @JvmField val hideAnimator: Animator = ValueAnimator.ofFloat(1f, 0f).apply { addUpdateListener { target.alpha = it.animatedValue as Float } }

    fun cancelAnimations() {
        showAnimator.cancel()
        hideAnimator.cancel()
    }
}
