package app.common

import android.graphics.SurfaceTexture
import android.view.Surface
import app.state.ActivityState
import java.util.concurrent.CopyOnWriteArrayList

/** The surface a video renders to, and the players told when it goes away. */
class InitCallbackHolder {
    @JvmField var surface: Surface? = null
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField val listeners = CopyOnWriteArrayList<ActivityState>()
}
