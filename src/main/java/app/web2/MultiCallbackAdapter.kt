package app.web2

/**
 * One object for several callback roles; [host] is the object a role answers for (the barcode view
 * whose camera a posted TaskRunnable of kind 26 restarts, an activity, an ad).
 */
class MultiCallbackAdapter @JvmOverloads constructor(@JvmField var host: Any? = null) : ads.mediation.ObserverWrapper {
    /** The result code last handed over (the privacy options form: 0 closed, -305 not required, or its error). */
    @JvmField var flag = 0

    fun applyFlag(flag: Int) {
        this.flag = flag
    }
}
