package json

import com.google.gson.Gson

/** One Gson shared by the screens that parse JSON handed to them in intents. */
object JsonHelper {
    private val gson = Gson()

    @JvmStatic
    fun getInstance(): Gson = gson
}
