/*
 * Drives a PlayerController, built lazily by ActionRunner(this, 7) on the first getPlayer call,
 * through the holder's page callbacks. playPage points the controller at the item's video URL and
 * plays it, and pausePage records whether to resume. onVisible acts on that record, and onRecycle
 * releases the controller. bind attaches progressCallback to the controller and a
 * ProgressSeekListener to the seek bar; that listener detaches and restores the callback around
 * each drag.
 */
package app.page.load

import android.net.Uri
import androidx.core.net.toUri
import androidx.media3.ui.PlayerView
import app.media3.PlayerController
import app.translate.ActionRunner
import app.translate.WindowInsetsListener
import app.background.EventReporter
import app.ui.binding.PlayerControlsBinding
import app.ui.binding.VideoPlayerBinding
import java.util.Objects

class ExoVideoViewHolder(binding: VideoPlayerBinding) : MediaViewHolder(binding) {

    val playerView: PlayerView = binding.playerView
    val progressCallback: WindowInsetsListener = WindowInsetsListener(this, 5)
    private val playerController: Lazy<*> = lazy(ActionRunner(this, 7))
    private var resumeOnVisible: Boolean? = null

    init {
        // The PlayerView's built-in controls stay off, and playback is driven through the holder's
        // PlayerControlsBinding.
        playerView.setUseController(false)
    }

    override fun bind(item: ConfirmViewModel) {
        super.bindItem(item)
        getPlayer().progressListener = progressCallback

        getBinding().mSeekBar.setOnSeekBarChangeListener(
            ProgressSeekListener(this)
        )
    }

    override fun getBinding(): PlayerControlsBinding {
        val ctrl =  (this.binding as VideoPlayerBinding).itemBinding
        return ctrl
    }

    override fun pausePage() {
        if ((getItem()?.shared) == true) return
        // Playback resumes later if it was animating or still loading, so a page paused while
        // buffering resumes when it returns.
        resumeOnVisible = animating.d() as Boolean || loadingVisible.d() == true
        getPlayer().pause()
    }

    override fun playPage() {
        val item = getItem() ?: return
        val videoUrl = item.entity.videoUrl
        if (videoUrl.isNullOrEmpty()) return

        val uri: Uri = videoUrl.toUri()
        Objects.toString(uri)

        with(getPlayer()) {
            // A changed URI sets needsPrepare, which makes ProgressSeekListener store seeks in
            // savedPosition instead of seeking at once.
            if (uri != mediaUri) {
                needsPrepare = true
                clearPendingSeek()
            }
            playWhenReady = true
            mediaUri = uri

            // onRecycle sets autoPlay back to true, so HB_short_play is reported once after each
            // recycle.
            if (autoPlay) {
                autoPlay = false
                EventReporter.trackEvent("HB_short_play", null)
            }
        }
        getPlayer().play()
    }

    override fun onVisible() {
        if ((getItem()?.shared) == true) {
            getItem()?.shared = false
            return
        }
        // The pause always runs first. Playback resumes only if resumeOnVisible was true at the
        // last pausePage.
        getPlayer().pause()
        if (resumeOnVisible != true) {
            getPlayer().pause()
        } else {
            getPlayer().resumePlayback()
        }
    }

    override fun onRecycle() {
        autoPlay = true
        getPlayer().release()
        mediaVisible.k(true)
        playing.k(false)
        setProgressStyle(true)
    }

    override fun onPause() {
        if (loadingVisible.d() == true) {
            // It returns the URI if videoUrl is NOT null and NOT empty, otherwise returns null.
            val uri: Uri? = getItem()
                ?.entity
                ?.videoUrl
                ?.takeUnless { it.isEmpty() }
                ?.toUri()

            // An item without a URL gives null, so a controller holding any URI calls playPage,
            // which then returns early.
            if (getPlayer().mediaUri != uri) {
                playPage()
            }
            return
        }
        playing.k(true)
        if (animating.d() as Boolean) {
            getPlayer().pause()
        } else {
            getPlayer().resumePlayback()
        }
    }

    fun getPlayer(): PlayerController = playerController.value as PlayerController

}
