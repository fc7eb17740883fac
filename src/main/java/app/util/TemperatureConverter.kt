package app.util

import kotlin.math.roundToInt

/** Turns a temperature into the whole degrees the weather screens show, e.g. 21.6 gives 22. */
object TemperatureConverter {
    @JvmStatic
    fun convert(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun convert(value: Float): Int = value.roundToInt()
}
