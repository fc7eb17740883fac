/*
 * Forwards a location bundle to a TaggedWrapper logger only when the string contains "gps" and the
 * sampled flag is set. That flag lives in the companion, so it is drawn once with probability
 * 1.0E-4 and shared by every instance.
 */
package app.location

import android.content.Context
import android.os.Bundle
import app.core.TaggedWrapper
import random.SamplingConfig

class LocationLogger(context: Context) {
    @JvmField
    val logger = TaggedWrapper(context)

    fun addLocation(bundle: Bundle, str: String) {
        if (sampled && str.contains("gps")) {
            this.logger.logEvent(bundle, str)
        }
    }

    companion object {
        // Only a small random share of instances logs at all
        @JvmField
        val sampled: Boolean = SamplingConfig.shared.generator().nextDouble() <= 1.0E-4
    }
}
