package ads

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import utils.HttpHelper
import java.io.IOException

/** Calls a bid notice URL (win, billing or loss) once, in the background; the answer is not read. */
object NoticeSender {
    @JvmStatic
    fun send(url: String) {
        val request = Request.Builder().url(url).build()
        HttpHelper.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
