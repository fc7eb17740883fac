/*
 * Runs one of several view actions on a VideoPlayerController, chosen by the action code given at
 * construction. Code 0 applies the last resume request to the player and the play icon. Code 2
 * plays while the view is shown, then reapplies a pause request. Code 3 hides the controller, and
 * code 1 or any other value schedules a duration check.
 */
package app.media3

class ViewActionRunner(
    val host: VideoPlayerController,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val miniStream = host.lottieButton
                if (miniStream != null) {
                    miniStream.isShown()
                }

                host.playHelper.player?.isPlaying

                when {
                    // Explicit true and false checks mean a null resume request only shows the
                    // playing icon.
                    host.lastResumeRequest == false -> {
                        host.playHelper.pause()
                        host.updatePlayIcon(false)
                    }
                    host.lastResumeRequest == true -> {
                        val p = host.playHelper.player
                        // Resumes only a player that is not already playing, so a repeated request
                        // does not restart it.
                        if (p != null && !p.isPlaying) {
                            host.playHelper.resumePlayback()
                        }
                        host.updatePlayIcon(true)
                    }
                    else -> host.updatePlayIcon(true)
                }
            }
            1 -> host.scheduleDurationCheck()
            2 -> {
                val miniStream = host.lottieButton
                if (miniStream != null) {
                    miniStream.isShown()
                }

                // Playback starts only while the player view is visible on screen.
                if (host.playerView.isShown()) {
                    host.playHelper.play()
                }

                if (host.lastResumeRequest == false) {
                    host.playHelper.pause()
                    host.updatePlayIcon(false)
                }
            }
            3 -> {
                host.playerView.hideController()
            }
            else -> host.scheduleDurationCheck()
        }
    }
}
