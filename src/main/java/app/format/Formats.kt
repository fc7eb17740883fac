@file:JvmName("Formats")

package app.format

import java.util.Locale

/** A size in bytes in the largest unit that keeps it at 1 or more: 512 B, 1.5 KB, 2.25 GB. */
fun formatBytes(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var unit = 0
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, "%.2f", value).trimEnd('0').trimEnd('.') + " " + units[unit]
}
