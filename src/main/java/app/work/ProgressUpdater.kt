package app.work

import androidx.work.Logger
import androidx.work.impl.WorkDatabase

/**
 * Keeps the progress a running worker reports in the work [database] (the update itself is
 * DeferredAction kind 4).
 */
class ProgressUpdater(@JvmField val database: WorkDatabase) {
    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("WorkProgressUpdater")
    }
}
