package app.holder

import okhttp3.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds the app's Retrofit client: the base URL, the call factory, the call adapter factories
 * collected in [extraFactories] and the converter factories, in the order they are added.
 */
class HourlyItemBinding(private val kind: Int) {
    private val builder = Retrofit.Builder()

    var callFactory: Call.Factory? = null

    val extraFactories: MutableList<CallAdapter.Factory> = ArrayList()

    /** The setting api.base.url, where set, points the client at another server (the stand-in in stubs/standin/api). */
    fun baseUrl(url: String) {
        builder.baseUrl(System.getProperty("api.base.url") ?: url)
    }

    fun addConverterFactory(factory: Converter.Factory) {
        builder.addConverterFactory(factory)
    }

    fun build(): Retrofit {
        callFactory?.let { builder.callFactory(it) }
        extraFactories.forEach { builder.addCallAdapterFactory(it) }
        return builder.build()
    }
}
