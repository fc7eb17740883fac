package app.json

import com.google.gson.Gson

/** The app's shared Gson. */
object JsonParser {
    private val shared: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = shared

    /** The same Gson, for callers that read it as a property. */
    @get:JvmName("sharedGson")
    val gson: Gson get() = shared

    @JvmStatic
    fun gson(): Gson = shared

    @JvmStatic
    fun getInstance(): Gson = shared

    @JvmStatic
    fun instance(): Gson = shared
}
