package ads.mediation

import java.util.Collections

/**
 * Blocks the ads of given advertisers, and remembers per slot and format whether the last ad was
 * blocked.
 */
object AdBlockGuard {
    private val blockedSlots: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** Whether advertiser is in blocked (a list or comma separated names; case is ignored). */
    @JvmStatic
    fun isBlocked(advertiser: String?, blocked: Any?): Boolean {
        if (advertiser.isNullOrBlank() || blocked == null) return false
        val names = when (blocked) {
            is Collection<*> -> blocked.mapNotNull { it?.toString() }
            else -> blocked.toString().split(',')
        }
        return names.any { it.trim().equals(advertiser.trim(), ignoreCase = true) }
    }

    @JvmStatic
    fun markBlocked(slotId: String?, format: Int, blocked: Boolean) {
        val key = "$slotId#$format"
        if (blocked) blockedSlots.add(key) else blockedSlots.remove(key)
    }

    @JvmStatic
    fun wasBlocked(slotId: String?, format: Int): Boolean = "$slotId#$format" in blockedSlots
}
