package app.dynamicrange

import app.media3.DispatchHandler

/** The dynamic ranges of a camera that lists none: standard range only. */
object DynamicRangeDefaults {
    @JvmField
    val BASE = DispatchHandler(DynamicRangeProfilesWrapper(null), 16)
}
