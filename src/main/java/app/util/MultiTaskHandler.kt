package app.util

/**
 * The state an image analysis hands each camera frame on with (the camera library keeps its
 * analyzer base internal; this is it under the name the app's code gives it): whether the analysis
 * is still attached to a camera, and the rotation the frames report ([relativeRotation], or 0 once
 * the camera applies it to the image itself, [rotationApplied]).
 */
class MultiTaskHandler {
    @Volatile
    @JvmField
    var attached = false

    @Volatile
    @JvmField
    var rotationApplied = false

    @Volatile
    @JvmField
    var relativeRotation = 0
}
