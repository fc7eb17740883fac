package cameraconfig

/** Options of a use case's image output. */
object OutputConfig {
    const val OUTPUT_MODE_OPTION = "camerax.core.imageOutput.outputMode"
}
