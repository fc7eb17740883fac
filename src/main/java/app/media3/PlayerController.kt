package app.media3

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.tasks2.DeferredAction
import app.util2.AppUtils
import java.lang.reflect.Method
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

class PlayerController {
    lateinit var context: Context
    lateinit var playerView: PlayerView

    var mediaUri: Uri? = null
    var subtitleTracks: ArrayList<SelectedFile>? = null
    var player: i1.z? = null
    var playWhenReady: Boolean = true

    var language: String = "en"

    var needsPrepare: Boolean = false
    var seekPending: Boolean = false
    var savedPosition: Long = C.TIME_UNSET
    var durationMs: Long? = null
    var progressListener: ProgressListener? = null
    var mediaSource: androidx.media3.common.Player.Listener? = null

    val progressUpdater = DeferredAction(this, 1)

    init {
        val extractorsFactory = B1.o_2()
        synchronized(extractorsFactory) {
            extractorsFactory.n = true
        }
    }

    val playerListener = PlayerEventForwarder(this)

    fun attach(context: Context, playerView: PlayerView) {
        // All controllers share one cookie manager, installed as the process default only when
        // something else is set.
        if (CookieHandler.getDefault() != Companion.cookieManager) {
            CookieHandler.setDefault(Companion.cookieManager)
        }
        this.context = context
        this.playerView = playerView
        playerView.requestFocus()
    }

    fun play() {
        // Without a URI there is nothing to play, so the call returns silently.
        val uri = mediaUri ?: return

        val subtitles = subtitleTracks
        var currentPlayer = player

        // The player is built once and reused across calls until release() drops it.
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

            val dataSourceFactory = D3.p_2(AppUtils.getApplication())
            dataSourceFactory.u = 2

            val builder = i1.n_2(
                context,
                dataSourceFactory
            )
            f1.a_2.i(!builder.u)
            builder.u = true
            val newPlayer = i1.z(builder)
            currentPlayer = newPlayer
            player = newPlayer
            newPlayer.G.a(playerListener)
            playerView.setPlayer(newPlayer)
            // A freshly built player has no media yet, so the prepare block below must run.
            needsPrepare = true
        }

        if (needsPrepare) {
            // Cleared up front; resumePlayback() routes back here only while this flag is set.
            needsPrepare = false

            val subtitleConfigs = ArrayList<c1.A_2>()
            if (subtitles != null) {
                for (subtitle in subtitles) {
                    val subtitleUri = subtitle.uri
                    val configBuilder = P8.n_2(3, false)
                    configBuilder.c = subtitleUri
                    // Subtitles with no MIME type are treated as SubRip.
                    val mimeType = subtitle.mimeType ?: "application/x-subrip"
                    configBuilder.e = c1.H_2.p(mimeType)
                    val title = subtitle.title
                    configBuilder.d = title
                    // For a directory entry the title also becomes the player language.
                    if (subtitle.isDirectory) {
                        configBuilder.b = 1
                        language = title
                    }
                    subtitleConfigs.add(c1.A_2(configBuilder))
                }
            }

            val trackSelectionFactory = B1.u_2()
            val subtitleGroups: List<Nothing> = Collections.emptyList()
            val cuesToSubtitles = c1.v_2()
            val mediaItem = c1.y_2.a

            val uriWithSubtitles = u6.K_2.m(subtitleConfigs)
            val singleMediaItem = c1.x_2(uri, null, null, subtitleGroups, uriWithSubtitles, C.TIME_UNSET)
            val mediaSourceFactory = c1.B_2(
                "",
                c1.u_2(trackSelectionFactory),
                singleMediaItem,
                c1.w_2(cuesToSubtitles),
                c1.E_2.B,
                mediaItem
            )
            val mainMediaSource = u6.K_2.r(mediaSourceFactory)

            currentPlayer.d1(mainMediaSource, true)
            currentPlayer.Z0()
            val surfaceView = playerView.videoSurfaceView
            if (surfaceView != null) {
                surfaceView.setVisibility(0)
            }
        }

        // Playback at or near the end restarts at position 0 and drops any pending saved seek.
        if (isAtEnd(currentPlayer)) {
            clearPendingSeek()
            currentPlayer.x0(5, 0L)
        }

        // playWhenReady is read once, so a change during the calls below does not apply until the
        // next play().
        val playReady = playWhenReady
        currentPlayer.m1()
        currentPlayer.j1(1, playReady)
    }

    /**
     * False when there is no player. With a player, tracks with no MIME type are skipped, and
     * application/ types count as audio-only, so attached SubRip subtitles don't mark the media as
     * video. No tracks at all gives true.
     */
    val isAudioOnly: Boolean
        get() {
            val currentPlayer = player ?: return false
            currentPlayer.m1()
            val trackInfo = currentPlayer.D0.h
            for (i in 0 until trackInfo.a) {
                val trackGroup = trackInfo.a(i)
                for (j in 0 until trackGroup.a) {
                    val mimeType = trackGroup.d[j].n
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

    fun clearPendingSeek() {
        seekPending = false
        // The two fields are reset together; TIME_UNSET means no position is waiting to be
        // restored.
        savedPosition = C.TIME_UNSET
    }

    fun scheduleSeekPrevious() {
        // A positive saved position defers the seek through seekPending; zero or unset acts on the
        // player right away.
        if (savedPosition > 0) {
            seekPending = true
        } else {
            player?.u0()
        }
    }

    fun resumePlayback() {
        // A missing player or a pending prepare needs the full play() path.
        if (player == null || needsPrepare) {
            play()
        } else {
            playerView.useController
            val currentPlayer = player
            if (currentPlayer != null) {
                if (isAtEnd(currentPlayer)) {
                    clearPendingSeek()
                    currentPlayer.x0(5, 0L)
                }
                currentPlayer.v0()
            }
        }
    }

    fun release() {
        // Nothing to release until play() has built a player.
        if (mediaUri == null || player == null) return
        // Progress updates are stopped before the player is torn down.
        playerView.removeCallbacks(progressUpdater)

        val lastPlayer = player
        // The position is saved only when playback hasn't finished; a finished item keeps its
        // earlier saved value.
        if (lastPlayer == null || !isAtEnd(lastPlayer)) {
            savePosition()
        }

        val currentPlayer = player
        if (currentPlayer != null) {
            val registeredModules = synchronized(c1.C_2::class.java) { c1.C_2.b }
            f1.a_2.t("Release " + Integer.toHexString(System.identityHashCode(currentPlayer)) + " [AndroidXMedia3/1.8.0] [" + f1.z.a + "] [" + registeredModules + "]")
            currentPlayer.m1()

            val audioFocusManager = currentPlayer.V
            audioFocusManager.q()

            currentPlayer.W.c(false)
            currentPlayer.X.c(false)

            val exoPlayerImpl = currentPlayer.F
            val alreadyReleased = exoPlayerImpl.a0
            // The release handshake runs only once, and only while the playback thread is alive to
            // answer it.
            if (!alreadyReleased && exoPlayerImpl.C.getThread().isAlive()) {
                // Marked first so a repeated release() skips this block.
                exoPlayerImpl.a0 = true
                val semaphore = f1.f_2(exoPlayerImpl.I)
                exoPlayerImpl.A.a(7, semaphore).b()
                // Blocks until the playback thread answers or the wait runs out; a timeout is
                // reported to listeners.
                val releasedInTime = semaphore.b(exoPlayerImpl.N)
                if (!releasedInTime) {
                    currentPlayer.G.e(10, com.facebook.appevents.k(28))
                }
            }

            val listeners = currentPlayer.G
            // Listeners are cleared only after the timeout report above, so that report still
            // reaches them.
            listeners.d()
            currentPlayer.D.a.removeCallbacksAndMessages(null)

            val audioManager = currentPlayer.O
            val audioManager2 = audioManager as y1.g_2
            val listeners2 = audioManager2.c
            @Suppress("UNCHECKED_CAST")
            val eventListeners = listeners2.u as CopyOnWriteArrayList<y1.c_2>
            // Removing inside this loop doesn't throw, because a CopyOnWriteArrayList iterator
            // walks a snapshot.
            val listenerIterator = eventListeners.iterator()
            while (listenerIterator.hasNext()) {
                val listenerHolder = listenerIterator.next()
                if (listenerHolder.b === currentPlayer.M) {
                    listenerHolder.c = true
                    eventListeners.remove(listenerHolder)
                }
            }

            val playerState = currentPlayer.D0
            if (playerState.p) {
                currentPlayer.D0 = playerState.a()
            }
            currentPlayer.D0 = i1.z.V0(currentPlayer.D0, 1)
            currentPlayer.D0 = currentPlayer.D0.c(currentPlayer.D0.b)
            currentPlayer.D0.q = currentPlayer.D0.s
            currentPlayer.D0.r = 0L

            val analyticsCollector = currentPlayer.M
            f1.a_2.k(analyticsCollector.A)
            analyticsCollector.A.c(com.vungle.ads.internal.load.a_2(analyticsCollector, 17))
            currentPlayer.b1()

            val surface = currentPlayer.o0
            if (surface != null) {
                surface.release()
                currentPlayer.o0 = null
            }
            currentPlayer.x0 = androidx.media3.common.text.CueGroup.EMPTY_TIME_ZERO
        }

        seekPending = false
        // With the reference dropped, the next play() builds a new player and prepares again.
        player = null
        playerView.setPlayer(null)
    }

    /** True while the player is playing (a missing player is not). */
    fun isPlaying(): Boolean = player?.isPlaying == true

    fun savePosition() {
        val currentPlayer = player ?: return
        currentPlayer.I0()
        savedPosition = if (currentPlayer.o0()) currentPlayer.K0() else C.TIME_UNSET
    }

    companion object {
        val cookieManager = CookieManager()

        init {
            z4.i_2.i(PlayerController::class.java)
            // Cookies are accepted only from the server that set them.
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }

        @JvmStatic
        fun reportProgress(controller: PlayerController) {
            // Does nothing when there is no player.
            val currentPlayer = controller.player ?: return
            val position = currentPlayer.K0()
            val duration = currentPlayer.P0()
            controller.progressListener?.onProgress(position, duration)
        }

        @JvmStatic
        fun isAtEnd(player: ExoPlayer): Boolean {
            val playerImpl = player as i1.z
            return playerImpl.R0() == 4 ||
                    playerImpl.P0() != C.TIME_UNSET &&
                    playerImpl.K0() >= playerImpl.P0() - 200L
        }
    }
}
