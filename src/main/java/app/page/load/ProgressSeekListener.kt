/*
 * Turns seek-bar drags into seeks on either holder type, with kind selecting the cast and the
 * player API. onStartTrackingTouch swaps in the dragging drawables and hides the progress row and
 * controls bar. It also shows the header row with the total length and detaches the controller's
 * progress callback. onProgressChanged converts each user change into milliseconds, stores it in
 * pendingSeek and shows it. onStopTrackingTouch restores the look, applies pendingSeek and
 * reattaches the holder's progressCallback.
 */
package app.page.load

import android.view.View
import android.widget.SeekBar
import com.tools.web.hi.browser.R
import kotlin.math.roundToLong

/**
 * Seek-bar change listener shared by the player-backed and the WebView-backed
 * holders. [kind] tells which holder type [holder] is: 0 for
 * [ExoVideoViewHolder], 1 for [WebVideoViewHolder].
 */
class ProgressSeekListener private constructor(
    private val kind: Int,
    private val holder: MediaViewHolder,
    private val seekBar: SeekBar,
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the milliseconds picked by the current drag; it is null when no user change has
     * happened since the last release.
     */
    private var pendingSeek: Long? = null

    constructor(holder: ExoVideoViewHolder) : this(0, holder, holder.getBinding().mSeekBar)
    constructor(holder: WebVideoViewHolder) : this(1, holder, holder.getBinding().mSeekBar)

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            0 -> {
                if (fromUser) {
                    val h = holder as ExoVideoViewHolder
                    val max = h.getBinding().mSeekBar.max
                    // Duration is clamped to zero because Media3 reports an unknown duration as a
                    // negative constant, and a missing player also gives 0. Example: max 1000,
                    // progress 250 and duration 120000 give seekTo 30000. coerceAtMost stops
                    // rounding from going past the duration.
                    val progressMs = (h.getPlayer().player?.duration ?: 0L).coerceAtLeast(0L)
                    val seekTo = (progress.toFloat() / max * progressMs).roundToLong()
                        .coerceAtMost(progressMs)
                    h.getBinding().mArtistText.text = MediaViewHolder.formatDuration(seekTo)
                    pendingSeek = seekTo
                }
            }
            else -> {
                if (fromUser) {
                    val h = holder as WebVideoViewHolder
                    val max = h.getBinding().mSeekBar.max
                    // The controller's progress is treated as seconds of total length. Example:
                    // max 100, progress 50 and a progress value of 80f give 40000 ms; null gives
                    // 0.
                    val progressSec = h.getPlayer().progress ?: 0f
                    val seekTo = (progress.toFloat() / max * progressSec * 1000).roundToLong()
                    h.getBinding().mArtistText.text = MediaViewHolder.formatDuration(seekTo)
                    pendingSeek = seekTo
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (kind) {
            0 -> {
                seekBar.progressDrawable =
                    this.seekBar.context.getDrawable(R.drawable.seekbar_line)
                seekBar.thumb =
                    this.seekBar.context.getDrawable(R.drawable.seekbar_thumb)
                val h = holder as ExoVideoViewHolder
                h.getBinding().mProgressRow.visibility = View.GONE
                h.getBinding().mControlsBar.visibility = View.GONE
                h.getBinding().mHeaderRow.visibility = View.VISIBLE
                // The header shows the whole duration during the drag.
                h.getBinding().mElapsedText.text =
                    MediaViewHolder.formatDuration(h.getPlayer().player?.duration ?: 0L)
                // Detaching stops the controller's progress updates for the rest of the drag.
                h.getPlayer().progressListener = null
            }
            else -> {
                seekBar.progressDrawable =
                    this.seekBar.context.getDrawable(R.drawable.seekbar_line)
                seekBar.thumb =
                    this.seekBar.context.getDrawable(R.drawable.seekbar_thumb)
                val h = holder as WebVideoViewHolder
                h.getBinding().mProgressRow.visibility = View.GONE
                h.getBinding().mControlsBar.visibility = View.GONE
                h.getBinding().mHeaderRow.visibility = View.VISIBLE
                // The same progress value that scales the seek is shown here as the length.
                h.getBinding().mElapsedText.text =
                    MediaViewHolder.formatDuration(
                        ((h.getPlayer().progress ?: 0f) * 1000).roundToLong()
                    )
                h.getPlayer().listener = null
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (kind) {
            0 -> {
                val h = holder as ExoVideoViewHolder
                MediaViewHolder.applyProgressStyle(h)
                h.getBinding().mProgressRow.visibility = View.VISIBLE
                h.getBinding().mControlsBar.visibility = View.VISIBLE
                h.getBinding().mHeaderRow.visibility = View.GONE
                val seek = pendingSeek
                if (seek != null) {
                    val controller = h.getPlayer()
                    val player = controller.player
                    // Seek right away when the player is ready, otherwise keep it for later.
                    if (player != null && !controller.needsPrepare) {
                        player.seekTo(seek)
                    } else {
                        // When the player is missing or not yet prepared, the position goes into
                        // savedPosition instead; this happens, for example, after playPage changed
                        // the URI.
                        controller.savedPosition = seek
                    }
                    // pendingSeek is cleared so that a later release without a drag does not seek
                    // again.
                    pendingSeek = null
                }
                // Reattaching resumes the progress updates removed in onStartTrackingTouch.
                h.getPlayer().progressListener = h.progressCallback
            }
            else -> {
                val h = holder as WebVideoViewHolder
                MediaViewHolder.applyProgressStyle(h)
                h.getBinding().mProgressRow.visibility = View.VISIBLE
                h.getBinding().mControlsBar.visibility = View.VISIBLE
                h.getBinding().mHeaderRow.visibility = View.GONE
                val seek = pendingSeek
                if (seek != null) {
                    // The page's seekTo takes seconds: 30000 ms is sent as seekTo(30.0).
                    h.getPlayer().webView.evaluateJavascript("seekTo(${seek / 1000f})", null)
                    pendingSeek = null
                }
                h.getPlayer().listener = h.progressCallback
            }
        }
    }
}
