package app.compat

import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.UseCaseConfig

/**
 * What [UseCaseRegistry] keeps for one use case: its session and use case configs, its stream spec
 * and effects, and whether it is attached to the camera and waiting to be (pending).
 */
class LoadCoroutine(
    @JvmField val surface: SessionConfig?,
    @JvmField val config: UseCaseConfig<*>?,
    @JvmField val cameraConfig: StreamSpec?,
    @JvmField val effects: MutableList<*>?,
) {
    @JvmField var attached: Boolean = false
    @JvmField var pending: Boolean = false
}
