package app.download4

import com.tools.web.hi.browser.api.AiTimeout
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.util.concurrent.TimeUnit

/**
 * The HTTP clients' interceptors. Kind 2 gives a call marked [AiTimeout] a minute to connect,
 * read and write, as the AI service answers slowly; the other kinds pass the request on unchanged.
 */
class MultiInterceptor(private val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val aiCall = request.tag(Invocation::class.java)?.method()?.isAnnotationPresent(AiTimeout::class.java) == true
        if (kind == 2 && aiCall) {
            return chain.withConnectTimeout(60, TimeUnit.SECONDS)
                .withReadTimeout(60, TimeUnit.SECONDS)
                .withWriteTimeout(60, TimeUnit.SECONDS)
                .proceed(request)
        }
        return chain.proceed(request)
    }
}
