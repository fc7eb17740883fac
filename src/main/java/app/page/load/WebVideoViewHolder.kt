/*
 * Plays an item's video in a WebView through a WebPlayerController, built lazily by ActionLambda
 * on the first getPlayer call, and follows the same page callbacks as ExoVideoViewHolder. Commands
 * to the controller take ControlCallback instances that receive the result, and mediaVisible
 * drives the placeholder through ControlCallback kind 4. The prepared flag links playPage to page
 * loading. A new URI sets the flag, and the next playPage loads the bundled HTML template with the
 * video id under a YouTube base URL and clears it. Later calls only start playback.
 */
package app.page.load

import android.net.Uri
import androidx.core.net.toUri
import app.background.EventReporter
import app.translate.ActionLambda
import app.translate.ActionRunner
import app.translate.LambdaObserver
import app.translate.SwitchLambda
import app.translate.WindowInsetsListener
import app.ui.binding.PlayerControlsBinding
import app.ui.binding.WebVideoBinding
import logging.LogTags
import java.net.URLEncoder
import java.util.Objects

class WebVideoViewHolder(binding: WebVideoBinding) : MediaViewHolder(binding) {
    val tag: String = LogTags.tagOf(WebVideoViewHolder::class.java)
    var firstLoad: Boolean = true
    val progressCallback: WindowInsetsListener = WindowInsetsListener(this, 6)
    private val playerController: Lazy<*> =
        lazy(
            ActionLambda(4, binding, this))
    private var resumeOnVisible: Boolean? = null

    init {
        val webView = binding.webView
        webView.setBackgroundPlaybackEnabled(true)
        webView.onDetachedWindowListener = ActionRunner(this, 8)
    }

    /** As on the player-backed holder, the end of the video stops the playing animation. */
    fun handleState(stateCode: Int) {
        if (stateCode == PlayerState.ENDED.code && animating.d() as Boolean) {
            animating.k(false)
        }
    }

    override fun unbind() {
        firstLoad = true
        super.unbind()
    }

    override fun bind(item: ConfirmViewModel) {
        super.bindItem(item)
        // The holder is the lifecycle owner here, and ControlCallback kind 4 maps each value to
        // the placeholder's visibility.
        mediaVisible
            .observe(this,
                LambdaObserver(
                    ControlCallback(4, this)
                )
            )
        getPlayer().listener = progressCallback
        getBinding().mSeekBar.setOnSeekBarChangeListener(
            ProgressSeekListener(this)
        )
    }

    override fun getBinding(): PlayerControlsBinding {
        val ctrl = (this.binding as WebVideoBinding).itemBinding
        return  ctrl
    }

    override fun pausePage() {
        if (getItem()?.shared == true) return

        // Same rule as the player-backed holder: playback resumes later if it was animating or
        // still loading.
        resumeOnVisible = animating.d() as Boolean || loadingVisible.d() == true

        getPlayer().pausePlayback(
            ControlCallback(2, this)
        )
    }

    override fun playPage() {
        val item = getItem() ?: return
        val videoUrl = item.entity.videoUrl
        if (videoUrl.isNullOrEmpty()) return


        val uri: Uri = videoUrl.toUri()
        Objects.toString(uri)

        with(getPlayer()) {
            // A changed URI sets prepared, so the page is loaded below. playerState is cleared on
            // every call.
            if (uri != videoUri) {
                prepared = true
            }
            playWhenReady = true
            playerState = null
            videoUri = uri

            if (autoPlay) {
                autoPlay = false
                EventReporter.trackEvent("HB_short_play", null)
            }
        }
        val player = getPlayer()
        val loadedUri = player.videoUri
        if (loadedUri != null) {
            // When prepared is true, the template is loaded once for the URI; the next playPage
            // with the same URI only calls startPlayback.
            if (player.prepared) {
                // Fills the video id into the bundled page template and loads it.
                val videoId = URLEncoder.encode(loadedUri.lastPathSegment.toString(), "UTF-8")
                // The template is read from assets on each load, and use closes the reader even if
                // reading fails.
                val html = player.context.resources.assets.open("video_template.html")
                    .bufferedReader(Charsets.UTF_8)
                    .use { it.readText().replace("{{videoId}}", videoId) }
                player.webView.loadDataWithBaseURL(
                    "https://www.youtube.com/assets", html, "text/html", "utf-8", null
                )
                loadedUri.toString()
                player.prepared = false
            } else {
                player.startPlayback(
                    SwitchLambda(loadedUri, 7)
                )
            }
        }
    }

    override fun onVisible() {
        if (getItem()?.shared == true) {
            getItem()?.shared = false
            return
        }

        // There is no unconditional pause before this choice. Playback starts only if
        // resumeOnVisible was true at the last pausePage.
        if (resumeOnVisible != true) {
            getPlayer().pausePlayback(
                ControlCallback(0, this)
            )
        } else {
            getPlayer().startPlayback(
                ControlCallback(1, this)
            )
        }
    }

    override fun onRecycle() {
        autoPlay = true
        // Unlike the player-backed holder, recycling pauses the web player rather than releasing
        // it.
        getPlayer().pausePlayback(
            ControlCallback(3, this)
        )
        mediaVisible.k(true)
        playing.k(false)
        setProgressStyle(true)
    }

    override fun onPause() {
        if (loadingVisible.d() == true) {
            val uri = getItem()
                ?.entity
                ?.videoUrl
                ?.takeUnless { it.isEmpty() }
                ?.toUri()

            // As in the player-backed holder, an item without a URL gives null, so a controller
            // holding a URI calls playPage, which returns early.
            if (getPlayer().videoUri != uri) {
                playPage()
            }
            return
        }

        playing.k(true)
        if (animating.d() as Boolean) {
            // While animating, pausePage pauses playback and records resumeOnVisible, unless the
            // item is shared.
            pausePage()
        } else {
            // When not animating, playback starts; ControlCallback kind 5 takes its else branch.
            getPlayer().startPlayback(
                ControlCallback(5, this)
            )
        }
    }

    fun getPlayer(): WebPlayerController = playerController.value as WebPlayerController

}
