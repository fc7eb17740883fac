package cameraconfig

/** The finished configuration of a camera use case. */
interface UseConfig {
    companion object {
        const val CAPTURE_TYPE_OPTION = "camerax.core.useCase.captureType"
    }
}
