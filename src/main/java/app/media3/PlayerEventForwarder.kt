/*
 * Listens to a Media3 player for a PlayerController, does bookkeeping on the owner, and also
 * forwards each callback to owner.mediaSource when it is non-null. Playing-state changes start or
 * cancel the owner's progressUpdater on playerView and report progress on stop. Timeline changes
 * apply a pending start position once a valid duration is known. Errors set needsPrepare and then
 * either restart playback or save the position, and tracks changes push owner.language into the
 * track selector. The state shared across these callbacks lives on the owner: savedPosition,
 * durationMs, pauseAfterSeek, needsPrepare and playWhenReady.
 */
package app.media3

import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import java.util.Objects

class PlayerEventForwarder(
    private val owner: PlayerController
) : androidx.media3.common.Player.Listener {

    /**
     * Starting playback schedules progressUpdater to run 200 ms later. Stopping cancels any
     * pending run, so it cannot fire after pause, and reportProgress records the position where
     * playback stopped.
     */
    override fun onIsPlayingChanged(enabled: Boolean) {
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

    override fun onPlaybackSuppressionReasonChanged(i: Int) {
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.mediaSource?.onPlaybackSuppressionReasonChanged(i)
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
            for (i in 0 until events.size()) {
                yield(events.get(i))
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
     * -9223372036854775807L counts as unset for both savedPosition and the duration.
     */
    override fun onTimelineChanged(timeline: androidx.media3.common.Timeline, i: Int) {
        // The value p is null when the owner has no player, and then neither the restore nor the
        // progress report below runs.
        val p = owner.player?.duration
        // The restore is wanted when either a saved position or a durationMs is pending.
        val positionRestored = owner.savedPosition !=
                -9223372036854775807L || owner.durationMs != null
        val validPosition = p != null && p != -9223372036854775807L
        if (positionRestored && validPosition) {
            // The let block always clears durationMs, so a pending value is used at most once. For
            // example, durationMs 5000 and savedPosition 8000 seek to 5000 and leave durationMs
            // null. A null durationMs falls back to savedPosition.
            val startAt = owner.durationMs?.toLong().let {
                owner.durationMs = null
                it
            } ?: owner.savedPosition.takeIf {
                it != -9223372036854775807L
            }
            if (startAt != null) {
                // Seek only when the start is more than 200 ms before the duration. For example,
                // start 10000 with duration 10150 skips the seek, but duration 10300 seeks.
                if (startAt + 200 < p!!) {
                    owner.player?.seekTo(startAt)
                }
            }
            // The pause depends only on pauseAfterSeek, so it happens even when the 200 ms check
            // skipped the seek. clearPendingSeek runs after it, and only inside this branch.
            if (owner.pauseAfterSeek) {
                owner.player?.pause()
            }
            PlayerController.cookieManager
            owner.clearPendingSeek()
        }
        // Progress is reported whenever the duration is valid, even with nothing to restore.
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
        // needsPrepare stays set after this call. onPositionDiscontinuity reads it and then saves
        // the position on every discontinuity.
        owner.needsPrepare = true
        PlayerController.cookieManager
            // A source error with a BehindLiveWindowException anywhere in the cause chain drops the
            // pending seek and plays
            // again. Other errors save the position first.
            if ((error as? ExoPlaybackException)?.type == ExoPlaybackException.TYPE_SOURCE &&
                    generateSequence(error.cause) { it.cause }.any { it is BehindLiveWindowException }) {
                owner.clearPendingSeek()
                // This branch restarts through owner.play without saving the position. The other
                // branch saves the position and shows the controller so the user can act.
                owner.play()
            } else {
                owner.savePosition()
                owner.playerView.showController()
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
        // not a DefaultTrackSelector throws on the cast.
        val player = owner.player ?: return
        val selector = player.trackSelector as DefaultTrackSelector
        // buildUponParameters starts from the selector's current parameters, so only the preferred
        // text language changes and every other selection setting is kept.
        val builder = selector.buildUponParameters()
        builder.setPreferredTextLanguage(owner.language)
        player.trackSelectionParameters = builder.build()
    }

    override fun onAvailableCommandsChanged(availableCommands: androidx.media3.common.Player.Commands) {
        PlayerController.cookieManager
            sequence {
                for (i in 0 until availableCommands.size()) {
                    yield(availableCommands.get(i))
                }
            }.joinToString()
                owner.mediaSource?.onAvailableCommandsChanged(availableCommands)
    }

    override fun onIsLoadingChanged(enabled: Boolean) {
        owner.mediaSource?.onIsLoadingChanged(enabled)
    }

    override fun onPlayWhenReadyChanged(e: Boolean, i: Int) {
        // The owner's playWhenReady mirrors the player's value before the event is forwarded, so
        // the owner holds the latest setting when mediaSource sees the change.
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
        // The position is saved here only while needsPrepare is true, which onPlayerError sets.
        // Discontinuities during normal playback only forward the event.
        if (owner.needsPrepare) {
            owner.savePosition()
        }
        PlayerController.cookieManager
            owner.mediaSource?.onPositionDiscontinuity(oldPosition, newPosition, i)
    }
}
