package app.media3

import java.util.Objects

/**
 * Forwards each player callback to owner.mediaSource when one is set, after its own handling.
 */
class PlayerEventForwarder(
    private val owner: PlayerController
) : c1.N_2 {

    override fun C(enabled: Boolean) {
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
                owner.mediaSource?.C(enabled)
    }

    override fun a(videoSize: c1.g0_2) {
        owner.mediaSource?.a(videoSize)
    }

    override fun b(i: Int) {
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.mediaSource?.b(i)
    }

    override fun d(playbackError: i1.l_2?) {
        PlayerController.cookieManager
            Objects.toString(playbackError)
                owner.mediaSource?.d(playbackError)
    }

    override fun h(i: Int) {
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.mediaSource?.h(i)
    }

    override fun k(mediaMetadata: c1.E_2) {
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.refreshMetadata()
                owner.mediaSource?.k(mediaMetadata)
    }

    override fun l(player: c1.P_2, events: c1.M_2) {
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
                owner.mediaSource?.l(player, events)
    }

    /**
     * A pending start position is applied once. durationMs wins over savedPosition, and
     * -9223372036854775807L counts as unset for both savedPosition and P0().
     */
    override fun m(timeline: c1.V, i: Int) {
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
                owner.mediaSource?.m(timeline, i)
    }

    override fun o(metadata: c1.G_2) {
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.refreshMetadata()
                owner.mediaSource?.o(metadata)
    }

    override fun onRenderedFirstFrame() {
        PlayerController.reportProgress(owner)
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.mediaSource?.onRenderedFirstFrame()
    }

    override fun p(error: i1.l_2) {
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
                owner.mediaSource?.p(error)
    }

    override fun r(item: c1.B_2?, i: Int) {
        PlayerController.cookieManager
            PlayerController.cookieManager
            Objects.toString(item)
                owner.mediaSource?.r(item, i)
    }

    override fun s(tracks: c1.c0_2) {
        PlayerController.cookieManager
            Objects.toString(tracks)
                owner.mediaSource?.s(tracks)
        // owner.language is reapplied to the selector on every tracks change. A selector that is
        // not x1.j throws on the cast.
        val player = owner.player ?: return
        val selector = player.T0() as x1.j
        val builder = x1.i_2(selector)
        builder.f(owner.language)
        player.g1(builder.a())
    }

    override fun t(availableCommands: c1.L_2) {
        PlayerController.cookieManager
            sequence {
                val commandFlags = availableCommands.a
                for (i in 0 until commandFlags.a.size()) {
                    yield(commandFlags.a(i))
                }
            }.joinToString()
                owner.mediaSource?.t(availableCommands)
    }

    override fun u(enabled: Boolean) {
        owner.mediaSource?.u(enabled)
    }

    override fun v(i: Int, e: Boolean) {
        owner.playWhenReady = e
        PlayerController.cookieManager
            PlayerController.cookieManager
                owner.mediaSource?.v(i, e)
    }

    override fun w(playbackParameters: c1.K_2) {
        PlayerController.cookieManager
            PlayerController.cookieManager
            Objects.toString(playbackParameters)
                owner.mediaSource?.w(playbackParameters)
    }

    override fun y(i: Int, oldPosition: c1.O_2, newPosition: c1.O_2) {
        // The position is saved only while needsPrepare is set.
        if (owner.needsPrepare) {
            owner.savePosition()
        }
        PlayerController.cookieManager
            owner.mediaSource?.y(i, oldPosition, newPosition)
    }
}
