package app.camera2

/** Hands capture results on to the session's [callback]. */
class CaptureCallbackWrapper(@JvmField val callback: Any)
