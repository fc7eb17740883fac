package com.bumptech.glide

import android.content.Context
import android.content.SharedPreferences
import java.net.NetworkInterface
import java.util.regex.Pattern

/** Static helpers of the app that the shrinker placed under this name: settings, device id and text lookups. */
object c_2 {

    /** The settings file of the push messaging setup. */
    @JvmStatic
    fun n(context: Context): SharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)

    /** The hardware address of the Wi-Fi interface as "aa:bb:cc:dd:ee:ff", or null when it cannot be read. */
    @JvmStatic
    fun l(): String? = try {
        NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { "%02x".format(it) }
    } catch (e: Throwable) {
        null
    }

    /** The first group of the first match of [regex] in [input], or "" when there is none. */
    @JvmStatic
    fun b(input: String?, regex: String): String {
        if (input == null) return ""
        val matcher = Pattern.compile(regex, Pattern.DOTALL).matcher(input)
        return if (matcher.find()) matcher.group(1) ?: "" else ""
    }
}
