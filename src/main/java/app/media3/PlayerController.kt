/*
 * Owns one ExoPlayer bound to a PlayerView and drives it from mediaUri and subtitleTracks. attach
 * must run first, because play, resumePlayback and release use the lateinit context and
 * playerView. play builds the player lazily and loads the media item with its subtitles whenever
 * needsPrepare is set. resumePlayback falls back to play when no prepared player exists. release
 * saves a seekable position, frees the player and unbinds the view, while pause and
 * clearPendingSeek work with savedPosition and pauseAfterSeek. All instances share one cookie
 * manager, installed as the process default.
 */
package app.media3

import android.view.View
import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import app.tasks2.DeferredAction
import app.util2.AppUtils
import java.lang.reflect.Method
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

class PlayerController {
    lateinit var context: Context
    lateinit var playerView: PlayerView

    var mediaUri: Uri? = null
    var subtitleTracks: ArrayList<SelectedFile>? = null
    var player: ExoPlayer? = null
    var playWhenReady: Boolean = true

    var language: String = "en"

    /**
     * Set when a new player is built, then cleared once play has loaded the media item. Setting it
     * elsewhere makes the next play or resumePlayback load the media again.
     */
    var needsPrepare: Boolean = false
    var pauseAfterSeek: Boolean = false
    /**
     * Position in milliseconds captured by savePosition during release. It is C.TIME_UNSET when
     * nothing is saved or the item is not seekable.
     */
    var savedPosition: Long = C.TIME_UNSET
    var durationMs: Long? = null
    var progressListener: ProgressListener? = null
    var mediaSource: androidx.media3.common.Player.Listener? = null

    val progressUpdater = DeferredAction(this, 1)

    private val extractorsFactory = DefaultExtractorsFactory()

    init {
        // Lets seeking work in files without a seek index by estimating byte offsets from the
        // bitrate.
        extractorsFactory.setConstantBitrateSeekingEnabled(true)
    }

    val playerListener = PlayerEventForwarder(this)

    /**
     * Must be called before play, resumePlayback or release, because those read context and
     * playerView.
     */
    fun attach(context: Context, playerView: PlayerView) {
        // The cookie manager is reinstalled only when another handler, or none, is the current
        // default.
        if (CookieHandler.getDefault() != Companion.cookieManager) {
            CookieHandler.setDefault(Companion.cookieManager)
        }
        this.context = context
        this.playerView = playerView
        playerView.requestFocus()
    }

    fun play() {
        // Does nothing until mediaUri is set.
        val uri = mediaUri ?: return

        val subtitles = subtitleTracks
        var currentPlayer = player

        if (currentPlayer == null) {
            // Make the decoder output buffers' release methods accessible; failures are ignored.
            for (className in arrayOf("androidx.media3.decoder.VideoDecoderOutputBuffer", "androidx.media3.decoder.SimpleDecoderOutputBuffer")) {
                try {
                    val clazz = Class.forName(className)
                    var releaseMethod: Method? = null
                    try {
                        releaseMethod = clazz.getDeclaredMethod("release")
                    } catch (e: NoSuchMethodException) {
                        releaseMethod = clazz.getMethod("release")
                    }
                    releaseMethod?.setAccessible(true)
                } catch (e: Exception) {
                }
            }

            // Extension renderers, where present, are preferred over the platform decoders.
            val renderersFactory = DefaultRenderersFactory(AppUtils.getApplication())
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)

            val builder = ExoPlayer.Builder(
                context,
                renderersFactory
            )
            builder.setMediaSourceFactory(DefaultMediaSourceFactory(context, extractorsFactory))
            val newPlayer = builder.build()
            currentPlayer = newPlayer
            player = newPlayer
            newPlayer.addListener(playerListener)
            playerView.setPlayer(newPlayer)
            needsPrepare = true
        }

        if (needsPrepare) {
            needsPrepare = false

            val subtitleConfigs = ArrayList<MediaItem.SubtitleConfiguration>()
            if (subtitles != null) {
                for (subtitle in subtitles) {
                    val subtitleUri = subtitle.uri
                    // Each subtitle must carry a uri, and a null one throws here.
                    val configBuilder = MediaItem.SubtitleConfiguration.Builder(subtitleUri!!)
                    // Tracks with no mime type are treated as SubRip.
                    val mimeType = subtitle.mimeType ?: "application/x-subrip"
                    configBuilder.setMimeType(mimeType)
                    val title = subtitle.title
                    configBuilder.setLanguage(title)
                    // A track with isDirectory set becomes the default selection, and its title,
                    // when present, replaces language.
                    if (subtitle.isDirectory) {
                        configBuilder.setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                        language = title ?: language
                    }
                    subtitleConfigs.add(configBuilder.build())
                }
            }

            val mediaItem = MediaItem.Builder()
                .setUri(uri)
                .setSubtitleConfigurations(subtitleConfigs)
                .build()

            // The true argument resets the position, so a reloaded item starts from its default
            // position.
            currentPlayer.setMediaItems(listOf(mediaItem), true)
            currentPlayer.prepare()
            val surfaceView = playerView.videoSurfaceView
            if (surfaceView != null) {
                surfaceView.setVisibility(View.VISIBLE)
            }
        }

        // Playing a finished item clears any pending seek and restarts from zero instead of
        // staying at the end.
        if (isAtEnd(currentPlayer)) {
            clearPendingSeek()
            currentPlayer.seekTo(0L)
        }

        val playReady = playWhenReady
        // With playWhenReady false, the item is prepared but waits paused.
        currentPlayer.playWhenReady = playReady
    }

    val isAudioOnly: Boolean
        get() {
            // Returns true when no track has a mime type outside audio/ and application/. It is
            // also true with no player or no tracks, so an empty player counts as audio-only.
            val currentPlayer = player ?: return false
            val trackInfo = currentPlayer.currentTracks.groups
            for (i in 0 until trackInfo.size) {
                val trackGroup = trackInfo[i].mediaTrackGroup
                for (j in 0 until trackGroup.length) {
                    val mimeType = trackGroup.getFormat(j).sampleMimeType
                    if (mimeType != null &&
                        !mimeType.startsWith("audio/", false) &&
                        !mimeType.startsWith("application/", false)
                    ) {
                        return false
                    }
                }
            }
            return true
        }

    /** New metadata may change the length the player knows: the progress listener hears position and duration again. */
    fun refreshMetadata() {
        reportProgress(this)
    }

    fun clearPendingSeek() {
        // Forgets both the saved position and any deferred pause.
        pauseAfterSeek = false
        savedPosition = C.TIME_UNSET
    }

    fun pause() {
        // A positive saved position defers the pause through pauseAfterSeek until the seek to it;
        // zero or unset pauses the player right away.
        if (savedPosition > 0) {
            pauseAfterSeek = true
        } else {
            player?.pause()
        }
    }

    fun resumePlayback() {
        // A missing player or a pending load goes through play. Otherwise a finished item restarts
        // from zero before playing.
        if (player == null || needsPrepare) {
            play()
        } else {
            playerView.useController
            val currentPlayer = player
            if (currentPlayer != null) {
                if (isAtEnd(currentPlayer)) {
                    clearPendingSeek()
                    currentPlayer.seekTo(0L)
                }
                currentPlayer.play()
            }
        }
    }

    fun release() {
        // Does nothing without media or a player. Otherwise it stops progress callbacks, keeps the
        // position unless playback has ended, and frees the player.
        if (mediaUri == null || player == null) return
        playerView.removeCallbacks(progressUpdater)

        val lastPlayer = player
        if (lastPlayer == null || !isAtEnd(lastPlayer)) {
            savePosition()
        }

        val currentPlayer = player
        if (currentPlayer != null) {
            // Stops playback, frees the codecs and the surface and drops the player's listeners.
            currentPlayer.release()
        }

        // savedPosition is kept past release, and only the deferred pause is dropped.
        pauseAfterSeek = false
        player = null
        // Unbinding the view lets the next play attach a new player to it.
        playerView.setPlayer(null)
    }

    /** True while the player is playing (a missing player is not). */
    fun isPlaying(): Boolean = player?.isPlaying == true

    fun savePosition() {
        val currentPlayer = player ?: return
        // Live streams and other items that cannot seek store C.TIME_UNSET, so no stale position
        // is kept.
        savedPosition = if (currentPlayer.isCurrentMediaItemSeekable) currentPlayer.currentPosition else C.TIME_UNSET
    }

    companion object {
        val cookieManager = CookieManager()

        init {
            z4.i_2.i(PlayerController::class.java)
            // Cookies are accepted only from the server that sent the response.
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }

        @JvmStatic
        fun reportProgress(controller: PlayerController) {
            // Sends position and duration in milliseconds. The duration may be C.TIME_UNSET while
            // the length is unknown.
            val currentPlayer = controller.player ?: return
            val position = currentPlayer.currentPosition
            val duration = currentPlayer.duration
            controller.progressListener?.onProgress(position, duration)
        }

        @JvmStatic
        fun isAtEnd(player: ExoPlayer): Boolean {
            // && binds tighter than ||, so the ended state alone is enough. Otherwise, with a
            // known duration of 60000, a position of 59850 counts as the end, since 59850 >=
            // 59800.
            return player.playbackState == Player.STATE_ENDED ||
                    player.duration != C.TIME_UNSET &&
                    player.currentPosition >= player.duration - 200L
        }
    }
}
