package app.net

import kotlinx.coroutines.flow.Flow
import app.http.AwaitResponseCollector
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The API client's call adapters. Kind 2 runs a call returning `Flow<T>` when the flow is
 * collected and emits the decoded body ([AwaitResponseCollector]), throwing [HttpException] on a
 * non-2xx response; the other kinds adapt no type, so Retrofit's own adapters serve those calls.
 */
class HttpInterceptor(private val kind: Int) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (kind != 2 || getRawType(returnType) != Flow::class.java) return null
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, Flow<Any>> {
            override fun responseType(): Type = bodyType

            @Suppress("UNCHECKED_CAST")
            override fun adapt(call: Call<Any>): Flow<Any> = flow {
                AwaitResponseCollector(call.clone() as Call<Any?>).collect(this as FlowCollector<Any?>)
            }
        }
    }
}
