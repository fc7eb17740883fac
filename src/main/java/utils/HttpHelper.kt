package utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

/** Plain HTTP fetches for the media downloader: a page's text, or a file's bytes to disk. */
object HttpHelper {

    /** The status code and the body text of a fetch. */
    class Result(@JvmField val code: Int, @JvmField val body: String)

    @JvmStatic
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .followRedirects(true)
        .build()

    private fun request(url: String, referer: String?): Request {
        val builder = Request.Builder().url(url)
        if (!referer.isNullOrEmpty()) builder.header("Referer", referer)
        return builder.build()
    }

    /** Fetches [url] (sending [referer] when given); a failed connection throws IOException. */
    @JvmStatic
    suspend fun get(url: String, referer: String?): Result = withContext(Dispatchers.IO) {
        client.newCall(request(url, referer)).execute().use { response ->
            Result(response.code, response.body?.string() ?: "")
        }
    }

    /**
     * Saves the bytes of [url] to [file], after what the file holds when [append], else in its
     * place. A status of 300 or more throws IOException.
     */
    @JvmStatic
    suspend fun download(url: String, file: File, append: Boolean) = withContext(Dispatchers.IO) {
        client.newCall(request(url, null)).execute().use { response ->
            if (response.code >= 300) throw IOException("HTTP " + response.code + " for " + url)
            file.parentFile?.mkdirs()
            FileOutputStream(file, append).use { out ->
                response.body?.byteStream()?.copyTo(out)
            }
        }
        file
    }
}
