package app.background

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Date

/**
 * Keeps the app's clock in step with its server: every response's Date header sets the offset
 * between server and device time, and [now] is the device time corrected by it.
 */
object TimeInterceptor : Interceptor {
    @Volatile
    private var offsetMillis = 0L

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val serverDate: Date? = response.headers.getDate("Date")
        if (serverDate != null) {
            offsetMillis = serverDate.time - System.currentTimeMillis()
        }
        return response
    }

    /** Milliseconds since the epoch, in the server's time. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis() + offsetMillis

    @JvmStatic
    fun currentTime(): Long = now()

    @JvmStatic
    fun getTimeInterceptor(): Interceptor = this
}
