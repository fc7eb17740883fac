package app.countdown

import countdown.CountDownCallback

/** The countdown view's callback that tells [listener] when the countdown has run out. */
class CountDownHandler(@JvmField val listener: Listener) : CountDownCallback {
    fun interface Listener {
        fun onFinish()
    }
}
