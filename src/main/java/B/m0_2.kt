package B

/**
 * CameraX's SurfaceRequest.RequestCancelledException under its shrunk name (package-private in
 * CameraX, so written here): the surface request was cancelled before a surface was used.
 */
class m0_2(message: String?, cause: Throwable?) : RuntimeException(message, cause)
