package app.media3

import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import app.media3.PlayerListener
import app.ui.bridge.ListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.tools.web.hi.browser.R
import java.io.File
import java.util.ArrayList
import java.util.Formatter
import java.util.Locale
import options.CaptionSet
import options.OptionSet
import logging.LogTags

/**
 * 控制器：负责媒体加载、隐藏状态、按钮动画与主要 UI 逻辑。
 * Controller: manage media loading, visibility, icon animation and core listeners.
 */
class VideoPlayerController(
    private val context: Context,
    private val view: View,
) : LifecycleEventObserver {

    var trackListener: DoneCallback? = null
    var controlsListener: ResultListener? = null
    var playerListener: SelectionListener? = null

    private val tag: String = LogTags.of(VideoPlayerController::class.java)

    var onVideoSizeChanged: OptionSet? = null
    var qualityOptions: OptionSet? = null
    var captionOptions: CaptionSet? = null

    val formatBuilder = StringBuilder()
    val formatter: Formatter = Formatter(formatBuilder, Locale.getDefault())

    /** Told of each progress update (position, duration) in milliseconds. */
    var onProgressChanged: ((Long, Long) -> Any?)? = null

    /** Told whether the controls show (true) or hide (false). */
    var onControlsVisibilityChanged: ((Boolean) -> Any?)? = null

    /** Told of each progress update after onProgressChanged. */
    var progressListener: ProgressListener? = null

    /** Shows "position/duration" as the player plays, when set. */
    var timeView: TextView? = null

    var lottieButton: LottieAnimationView? = null
    var reportedPlaying: Boolean = false

    var mediaUrl: String? = null
    var playlist: ArrayList<Any?>? = null

    lateinit var playHelper: PlayerController

    var lastResumeRequest: Boolean? = null
    var lastPlayRequest: Boolean? = null

    /**
     * showAnimator runs 1 to 0 and hideAnimator 0 to 1; listener mode 0 belongs to the first and
     * mode 1 to the second.
     */
    val showAnimator = ValueAnimator.ofFloat(1f, 0f)
    @JvmField
    val hideAnimator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * One shared instance, so removeCallbacks in scheduleResumeCheck can cancel a pending post
     * before reposting it.
     */
    private val resumeCheckRunnable = ViewActionRunner(this, 0)

    lateinit var playerView: PlayerView
    @JvmField
    var overlayView: View? = null
    private var controlView: PlayerControlView? = null
    private var titleText: TextView? = null
    private var iconView: ImageView? = null

    var started = false

    init {
        showAnimator.addUpdateListener(SlideAnimationListener(this, 0))
        showAnimator.addListener(FadeAnimatorListener(this, 0))

        hideAnimator.addUpdateListener(SlideAnimationListener(this, 1))
        hideAnimator.addListener(FadeAnimatorListener(this, 1))

        // obtain references from view
        playerView = view.findViewById<PlayerView>(R.id.playerView)!!
        // A zero timeout stops PlayerView from hiding the controller on its own, so it stays up
        // until hidden explicitly.
        playerView.controllerShowTimeoutMs = 0

        overlayView = view.findViewById(R.id.frameContainer)
        controlView = playerView.findViewById(R.id.controlLayout)

        // lottie
        lottieButton = controlView?.findViewById(R.id.btnPlay)
        lottieButton?.setOnClickListener(PlayerControlListener(this, 0))

        titleText = controlView?.findViewById(R.id.tvTitle)
        iconView = controlView?.findViewById(R.id.ivClose)
        iconView?.setOnClickListener(PlayerControlListener(this, 1))

        playerView.findViewById<View?>(R.id.ivBack)?.setOnClickListener(PlayerControlListener(this, 2))

        playerView.findViewById<View?>(R.id.btnSetting)?.setOnClickListener(PlayerControlListener(this, 3))

        if (!::playHelper.isInitialized) {
            val helper = PlayerController()
            // Both listeners are assigned before attach() is called.
            helper.progressListener = ListenerAdapter(this, 0)
            helper.mediaSource = PlayerListener(this)
            playHelper = helper
            playHelper.attach(context, playerView)
        }

        prepareMedia(null)

        // register lifecycle if context is a LifecycleOwner
        if (context is LifecycleOwner) {
            // Removing first keeps this observer registered only once.
            context.lifecycle.removeObserver(this)
            context.lifecycle.addObserver(this)
        }

        playerView.setControllerVisibilityListener(PlaybackListener(this, 0))
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // addObserver replays events up to the current state at once, so the helper is set up
        // before registering in init.
        if (!::playHelper.isInitialized) return
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                pausePlayback(null)
            }

            Lifecycle.Event.ON_DESTROY -> {
                release()
            }

            Lifecycle.Event.ON_RESUME -> {
                // Resume clears started, so the next stop releases the player and the next start
                // posts the delayed action.
                started = false
                scheduleResumeCheck(false)
            }

            Lifecycle.Event.ON_STOP -> {
                // With started true, stopping leaves the player alive.
                if (!started) {
                    playHelper.release()
                }
            }

            Lifecycle.Event.ON_START -> {
                if (!started) {
                    playerView.postDelayed(ViewActionRunner(this, 2), 450)
                }
            }

            else -> { /* other irrelevant lifecycle events */
            }
        }
    }

    /**
     * 检查时长是否可用，若不可用则在短延迟后再次处理。
     * Check whether the duration is known; if not, post a delayed follow-up.
     */
    fun scheduleDurationCheck() {
        // A missing player counts as unknown duration too, so the delayed action is posted in both
        // cases.
        val duration = playHelper.player?.duration ?: C.TIME_UNSET
        if (duration == C.TIME_UNSET) {
            playerView.postDelayed(ViewActionRunner(this, 1), 500)
        }
    }

    /**
     * 通知控制监听器并清除控制栏可见性监听。
     * Notify the controls listener and clear the controller visibility listener.
     */
    fun detach() {
        val control = controlsListener
        if (control != null) {
            control.onResult(playHelper)
        }
        // The cast picks which setControllerVisibilityListener overload gets the null.
        playerView.setControllerVisibilityListener(null as PlaybackListener?)
    }

    /**
     * 是否应显示播放按钮（即当前未在播放）。
     * Whether the play button should be shown, i.e. playback is not active.
     */
    fun isPlaying(): Boolean {
        // With true, playback suppressed for a reason such as lost audio focus also counts as not
        // playing; a null player gives true.
        return Util.shouldShowPlayButton(playerView.player, true)
    }

    /**
     * 播放指定 URL 并恢复播放状态与进度。
     * Play the specified media URL and restore playback state/position.
     */
    fun playUrl(url: String) {
        val helper = playHelper
        // Only an existing player is updated; position, play state and track selection are kept
        val player = helper.player
        if (player != null) {
            // Captured before the item is replaced, since replacing it can change these values.
            val preservedPosition = player.currentPosition
            val preservedPlayWhenReady = player.playWhenReady
            val preservedParams = player.trackSelectionParameters

            val currentItem = player.currentMediaItem

            if (currentItem != null) {
                // buildUpon keeps the current item's other settings and swaps only the URI.
                val builder = currentItem.buildUpon()
                builder.setUri(Uri.parse(url))
                val updatedItem = builder.build()
                // false asks the player not to reset the position for the new item.
                player.setMediaItem(updatedItem, false)
            } else {
                val mediaItem = MediaItem.fromUri(url)
                player.setMediaItem(mediaItem, false)
            }

            // Reapply previously selected tracks/parameters after setting new item
            player.trackSelectionParameters = preservedParams
            // Seek to previous position
            player.seekTo(preservedPosition)
            player.prepare()
            // Restored only after prepare, so playback resumes only if it was active before.
            player.playWhenReady = preservedPlayWhenReady
        }
    }

    /**
     * 设置首选语言并在运行时生效。
     * Set the preferred language and apply it at runtime.
     */
    fun setPreferredLanguage(lang: String) {
        val helper = playHelper
        // Stored on the helper even without a player; only a live player gets new parameters now.
        helper.language = lang
        val player = helper.player
        if (player != null) {
            player.currentTracks
            val currentParams =
                player.trackSelectionParameters as DefaultTrackSelector.Parameters
            val builder = currentParams.buildUpon()
            // apply preferred language immediately
            builder.setPreferredTextLanguage(lang)
            player.trackSelectionParameters = builder.build()
        }
    }

    /**
     * 暂停播放并更新播放图标。
     * Pause playback and update the play icon.
     */
    fun pausePlayback(resume: Boolean?) {
        // Null falls back to reportedPlaying; an explicit false also clears reportedPlaying, true
        // leaves it as is.
        var shouldResume = resume ?: reportedPlaying
        lastResumeRequest = shouldResume
        if (!shouldResume && reportedPlaying) {
            shouldResume = false
            reportedPlaying = shouldResume
        }
        // Playback pauses for every argument value.
        playHelper.pause()
        updatePlayIcon(false)
    }

    /**
     * 在短延迟后按恢复请求继续或暂停播放；参数为 true 时同时记录恢复请求。
     * Post the delayed resume-or-pause action; a true argument also records a resume request.
     */
    fun scheduleResumeCheck(resume: Boolean) {
        if (resume) {
            lastResumeRequest = true
        }
        // Repeated calls restart the 500 ms delay rather than stacking posts.
        playerView.removeCallbacks(resumeCheckRunnable)
        playerView.postDelayed(resumeCheckRunnable, 500)
    }

    /**
     * 解析当前媒体地址并交给播放助手准备播放。
     * Resolve the current media address and hand it to the play helper.
     */
    fun prepareMedia(positionMs: Long?) {
        // A null or empty address does nothing, not even the delayed action below.
        if (mediaUrl == null || mediaUrl!!.isEmpty()) {
        } else {
            var resolvedUri: Uri? = null
            // A parse failure is logged and leaves resolvedUri null, skipping the helper.
            runCatching {
                val url = mediaUrl!!
                // Case-sensitive, so "http" also matches "https"; "HTTP" or any other text is
                // treated as a local file path.
                if (url.startsWith("http", false)) {
                    Uri.parse(mediaUrl)
                } else Uri.fromFile(File(url))
            }.onFailure {
                it.printStackTrace()
            }.onSuccess { resolvedUri = it }
            val subtitle = playlist
            if (resolvedUri != null) {
                val helper = playHelper
                // A new URI forces a fresh prepare and drops any pending seek; the same URI keeps
                // both.
                if (resolvedUri != helper.mediaUri) {
                    helper.needsPrepare = true
                    helper.clearPendingSeek()
                }
                helper.playWhenReady = true
                helper.mediaUri = resolvedUri
                @Suppress("UNCHECKED_CAST")
                helper.subtitleTracks = subtitle as ArrayList<SelectedFile>?
                val player = helper.player
                // Seek directly only on a ready player; otherwise the position is stored in
                // durationMs.
                if (player != null && !helper.needsPrepare) {
                    if (positionMs != null) {
                        player.seekTo(positionMs)
                    }
                } else {
                    helper.durationMs = positionMs
                }
                val state = playHelper
                state.play()
            }
            // Posted whether or not the address resolved.
            controlView?.postDelayed(ViewActionRunner(this, 3), 800)
        }
    }

    /**
     * 设置媒体地址与附加列表并准备播放。
     * Set the media address and its extra list, then prepare playback.
     */
    fun setMedia(url: String?, subtitles: ArrayList<Any?>?, positionMs: Long?) {
        mediaUrl = url
        playlist = subtitles
        prepareMedia(positionMs)
    }

    /**
     * 释放播放器资源并取消生命周期订阅。
     * Release player resources and unsubscribe lifecycle callbacks.
     */
    fun release() {
        playHelper.release()
        // Unsubscribing stops further lifecycle events reaching a released helper.
        if (context is LifecycleOwner) {
            context.lifecycle.removeObserver(this)
        }
    }

    /**
     * 根据播放状态切换播放/暂停图标动画。
     * Update play/pause icon animation according to playing state.
     */
    fun updatePlayIcon(playing: Boolean) {
        if (playing) {
            if (lottieButton != null) {
                lottieButton!!.setAnimation(
                    /* animationId= */
                    R.raw.pause,
                )
                val maxFrame = lottieButton!!.maxFrame.toInt()
                // Jumping to the last frame shows the end pose without playing the animation.
                lottieButton!!.frame = maxFrame
            }
            if (iconView != null) {
                iconView!!.setImageResource(
                    R.drawable.ic_pause,
                )
            }
        } else {
            if (lottieButton != null) {
                lottieButton!!.setAnimation(
                    /* animationId= */
                    R.raw.play,
                )
                val maxFrame = lottieButton!!.maxFrame.toInt()
                lottieButton!!.frame = maxFrame
            }
            if (iconView != null) {
                iconView!!.setImageResource(
                    R.drawable.ic_play,
                )
            }
        }
    }
}
