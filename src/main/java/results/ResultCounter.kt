package results

import livedata.StateLiveData

/** How many resources were detected on the page shown. */
object ResultCounter {
    @JvmField
    val count = StateLiveData(0)
}
