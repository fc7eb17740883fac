package app.ads2

/** Told when a full-screen ad that was asked for has closed, or was not shown at all. */
interface AdListener2 {
    fun onAdClose()

    /** An ad that was not shown lets the flow go on as after a closed one. */
    fun onAdNotShown() {
        onAdClose()
    }
}
