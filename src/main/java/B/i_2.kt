package B

import android.view.Surface

/**
 * CameraX's SurfaceRequest.Result under its shrunk name (its factory is package-private in
 * CameraX, so written here): what became of a provided [surface]; [resultCode] 0 is "used", 1 is
 * "request cancelled".
 */
class i_2(val resultCode: Int, val surface: Surface)
