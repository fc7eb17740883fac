package app.tasks

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/** The kind of product a purchase query asks about ("inapp" or "subs"). */
enum class ProductType(val value: String) { INAPP("inapp"), SUBS("subs") }

/** Builds the params object of a purchase query for a product type and product ids. */
fun interface QueryParamsBuilder {
    fun build(productType: ProductType, productIds: List<String?>): Any?
}

/**
 * A billing client reached by reflection: [queryMethod] of [clientClass] is called on [client]
 * with the params and a proxy of [listenerInterface].
 */
class BillingClientWrapper(
    @JvmField val client: Any?,
    @JvmField val clientClass: Class<*>,
    @JvmField val queryMethod: Method,
    @JvmField val listenerInterface: Class<*>,
    @JvmField val paramsBuilder: QueryParamsBuilder
)

/** The same client for the newer billing API, whose params may be missing (null). */
class ApplicationState(
    @JvmField val client: Any?,
    @JvmField val clientClass: Class<*>,
    @JvmField val queryMethod: Method,
    @JvmField val listenerInterface: Class<*>,
    private val paramsBuilder: QueryParamsBuilder
) {
    fun createParams(productType: ProductType, productIds: List<String?>): Any? = paramsBuilder.build(productType, productIds)
}

/**
 * The listener proxy of a purchase query: any call on it means the answer came, so the
 * completion handler (alone, or first of an array) runs. Object methods answer for the proxy.
 */
class SuggestionItemState(private val owner: Any, private val completion: Any) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        when (method.name) {
            "equals" -> return proxy === args?.getOrNull(0)
            "hashCode" -> return System.identityHashCode(proxy)
            "toString" -> return "${owner.javaClass.simpleName} listener"
        }
        val handler = when (completion) {
            is Array<*> -> completion.firstOrNull()
            else -> completion
        }
        (handler as? Runnable)?.run()
        return null
    }
}
