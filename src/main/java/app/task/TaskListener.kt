package app.task

import ads.mediation.AdViewModel

/** Runs its callback for the ad view model that finished its task. */
interface TaskListener {
    fun runCallback(model: AdViewModel)
}
