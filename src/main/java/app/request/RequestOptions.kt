package app.request

import android.hardware.camera2.CaptureRequest

/** The capture request settings collected before a camera request is built. */
class RequestOptions {
    private val options = LinkedHashMap<CaptureRequest.Key<*>, Any?>()

    fun <T> put(key: CaptureRequest.Key<T>, value: T) {
        options[key] = value
    }

}
