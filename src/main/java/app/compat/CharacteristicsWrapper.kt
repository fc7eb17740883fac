package app.compat

/** A camera's fixed properties as CameraX reads them. */
typealias CharacteristicsWrapper = androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
