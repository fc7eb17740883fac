package app.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date formats by pattern, one per pattern and thread (SimpleDateFormat is not thread-safe). The
 * callers ask for them under four names.
 */
object DateUtils {
    private val formats = ThreadLocal.withInitial { HashMap<String, SimpleDateFormat>() }

    @JvmStatic
    fun formatter(pattern: String): SimpleDateFormat =
        formats.get().getOrPut(pattern) { SimpleDateFormat(pattern, Locale.getDefault()) }

    @JvmStatic
    fun dateFormat(pattern: String): SimpleDateFormat = formatter(pattern)

    @JvmStatic
    fun formatOf(pattern: String): SimpleDateFormat = formatter(pattern)

    @JvmStatic
    fun getFormat(pattern: String): SimpleDateFormat = formatter(pattern)
}
