package app.media3

import java.util.Objects

/**
 * Forwards each player callback to owner.mediaSource when one is set, after its own handling.
 */
class PlayerEventForwarder(
    private val owner: PlayerController
) : androidx.media3.common.Player.Listener {

    override fun onIsPlayingChanged(enabled: Boolean) {
        // Enabling schedules progressUpdater after 200 ms. Disabling cancels it and reports
        // progress once.
        if (enabled) {
            owner.playerView.postDelayed(owner.progressUpdater, 200L)
        } else {
            owner.playerView.removeCallbacks(owner.progressUpdater)
            PlayerController.reportProgress(owner)
        }
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.mediaSource?.onIsPlayingChanged(enabled)
    }

    override fun onVideoSizeChanged(videoSize: androidx.media3.common.VideoSize) {
        owner.mediaSource?.onVideoSizeChanged(videoSize)
    }

    override fun b(i: Int) {
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.mediaSource?.b(i)
    }

    override fun onPlayerErrorChanged(playbackError: androidx.media3.common.PlaybackException?) {
        PlayerController.cookieManager
            Objects.toString(playbackError)
                owner.mediaSource?.onPlayerErrorChanged(playbackError)
    }

    override fun onPlaybackStateChanged(i: Int) {
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.mediaSource?.onPlaybackStateChanged(i)
    }

    override fun onMediaMetadataChanged(mediaMetadata: androidx.media3.common.MediaMetadata) {
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.refreshMetadata()
                owner.mediaSource?.onMediaMetadataChanged(mediaMetadata)
    }

    override fun onEvents(player: androidx.media3.common.Player, events: androidx.media3.common.Player.Events) {
        // Collect the event flags reported in this callback
        val flags = sequence {
            val eventFlags = events.a
            for (i in 0 until eventFlags.a.size()) {
                yield(eventFlags.a(i))
            }
        }.toList()
        if (flags.size != 1 || !flags.contains(3)) {
            PlayerController.cookieManager
            flags.joinToString()
        }
                owner.mediaSource?.onEvents(player, events)
    }

    /**
     * A pending start position is applied once. durationMs wins over savedPosition, and
     * -9223372036854775807L counts as unset for both savedPosition and P0().
     */
    override fun onTimelineChanged(timeline: androidx.media3.common.Timeline, i: Int) {
        val p = owner.player?.P0()
        val positionRestored = owner.savedPosition !=
                -9223372036854775807L || owner.durationMs != null
        val validPosition = p != null && p != -9223372036854775807L
        if (positionRestored && validPosition) {
            // durationMs is cleared as it is read, so it is used at most once.
            val startAt = owner.durationMs?.toLong().let {
                owner.durationMs = null
                it
            } ?: owner.savedPosition.takeIf {
                it != -9223372036854775807L
            }
            if (startAt != null) {
                // Seek only when the start is more than 200 ms before P0(). For example, start
                // 10000 with P0() 10150 skips the seek, but P0() 10300 seeks.
                if (startAt + 200 < p!!) {
                    owner.player?.x0(
                        5, startAt)
                }
            }
            if (owner.seekPending) {
                owner.player?.u0()
            }
            PlayerController.cookieManager
            owner.clearPendingSeek()
        }
        // Progress is reported whenever P0() is valid, even with nothing to restore.
        if (validPosition) {
            PlayerController.reportProgress(owner)
        }
        PlayerController.cookieManager
                owner.mediaSource?.onTimelineChanged(timeline, i)
    }

    override fun onMetadata(metadata: androidx.media3.common.Metadata) {
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.refreshMetadata()
                owner.mediaSource?.onMetadata(metadata)
    }

    override fun onRenderedFirstFrame() {
        PlayerController.reportProgress(owner)
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.mediaSource?.onRenderedFirstFrame()
    }

    override fun onPlayerError(error: androidx.media3.common.PlaybackException) {
        // Every error sets needsPrepare, so y() saves the position on the next position change.
        owner.needsPrepare = true
        PlayerController.cookieManager
            // Code 0 with a u1.b_2 anywhere in the cause chain drops the pending seek and plays
            // again. Other errors save the position first.
            if (error.n == 0 &&
                    generateSequence(error.cause) { it.cause }.any { it is u1.b_2 }) {
                owner.clearPendingSeek()
                owner.play()
            } else {
                owner.savePosition()
                owner.playerView.j(owner.playerView.i())
            }
        PlayerController.cookieManager
            error.toString()
                owner.mediaSource?.onPlayerError(error)
    }

    override fun onMediaItemTransition(item: androidx.media3.common.MediaItem?, i: Int) {
        PlayerController.cookieManager
            PlayerController.cookieManager
            Objects.toString(item)
                owner.mediaSource?.onMediaItemTransition(item, i)
    }

    override fun onTracksChanged(tracks: androidx.media3.common.Tracks) {
        PlayerController.cookieManager
            Objects.toString(tracks)
                owner.mediaSource?.onTracksChanged(tracks)
        // owner.language is reapplied to the selector on every tracks change. A selector that is
        // not x1.j throws on the cast.
        val player = owner.player ?: return
        val selector = player.T0() as x1.j
        val builder = x1.i_2(selector)
        builder.f(owner.language)
        player.g1(builder.a())
    }

    override fun onAvailableCommandsChanged(availableCommands: androidx.media3.common.Player.Commands) {
        PlayerController.cookieManager
            sequence {
                val commandFlags = availableCommands.a
                for (i in 0 until commandFlags.a.size()) {
                    yield(commandFlags.a(i))
                }
            }.joinToString()
                owner.mediaSource?.onAvailableCommandsChanged(availableCommands)
    }

    override fun u(enabled: Boolean) {
        owner.mediaSource?.u(enabled)
    }

    override fun onPlayWhenReadyChanged(e: Boolean, i: Int) {
        owner.playWhenReady = e
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.mediaSource?.onPlayWhenReadyChanged(e, i)
    }

    override fun onPlaybackParametersChanged(playbackParameters: androidx.media3.common.PlaybackParameters) {
        PlayerController.cookieManager
            PlayerController.cookieManager
            Objects.toString(playbackParameters)
                owner.mediaSource?.onPlaybackParametersChanged(playbackParameters)
    }

    override fun onPositionDiscontinuity(oldPosition: androidx.media3.common.Player.PositionInfo, newPosition: androidx.media3.common.Player.PositionInfo, i: Int) {
        // The position is saved only while needsPrepare is set.
        if (owner.needsPrepare) {
            owner.savePosition()
        }
        PlayerController.cookieManager
            owner.mediaSource?.onPositionDiscontinuity(oldPosition, newPosition, i)
    }
}
