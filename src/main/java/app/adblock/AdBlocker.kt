package app.adblock

import app.browser.ads.MmkvStore
import app.util2.AppUtils
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/** Blocks requests to ad hosts while ad blocking is on (the stored "KEY_AD_BLOCK" setting). */
object AdBlocker {
    @JvmField
    val enabled = AtomicBoolean(MmkvStore.getBoolean("KEY_AD_BLOCK", false))

    /** The blocked hosts, as the app's asset [HOSTS_FILE] lists them; a host is blocked with all of its subdomains. */
    @JvmField
    val hosts: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet(loadHosts()))

    /** One host a line; blank lines and lines from "#" are left out. */
    const val HOSTS_FILE = "adblock_hosts.txt"

    private fun loadHosts(): List<String> =
        AppUtils.getApplication().assets.open(HOSTS_FILE).bufferedReader().useLines { lines ->
            lines.map { it.substringBefore('#').trim().lowercase(Locale.ROOT) }.filter { it.isNotEmpty() }.toList()
        }

    @JvmStatic
    fun isBlocked(host: String): Boolean {
        var h = host.lowercase(Locale.ROOT)
        while (h.isNotEmpty()) {
            if (hosts.contains(h)) return true
            val dot = h.indexOf('.')
            if (dot < 0) return false
            h = h.substring(dot + 1)
        }
        return false
    }
}
