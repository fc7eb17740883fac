package app.json

import com.google.gson.Gson

/** The app's shared Gson. */
object JsonParser {
    private val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun gson(): Gson = gson

    @JvmStatic
    fun getInstance(): Gson = gson

    @JvmStatic
    fun instance(): Gson = gson
}
