package workmodel

import futures.PendingResult

/**
 * Holds [target] for a callback; [kind] picks what [run] does with it. Kind 6 completes the
 * PendingResult in target.
 */
class CallbackHolder(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (target as PendingResult).complete()
        }
    }
}
