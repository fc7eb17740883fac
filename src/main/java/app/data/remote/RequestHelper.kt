/*
 * Holds one lazily built ApiService shared through the companion, plus a helper that makes an
 * empty JSON request body.
 */
package app.data.remote

import app.feedback.LazyProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

abstract class RequestHelper {

    companion object {
        @Volatile
        var initialized = false
        /**
         * Built on the first getService call; Kotlin's lazy is synchronized by default, so
         * concurrent first calls build it only once.
         */
        private val service = lazy(LazyProvider(12));

        fun createEmptyJsonBody(): RequestBody {
            return "{}".toRequestBody("application/json; charset=utf-8".toMediaType())
        }

        fun getService(): ApiService {
            // The lazy value is cast here, so a result that is not an ApiService throws
            // ClassCastException.
            return service.value as ApiService;
        }
    }
}
