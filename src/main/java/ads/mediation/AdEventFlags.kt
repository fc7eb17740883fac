package ads.mediation

/**
 * Which groups of ad analytics events are switched off. isEnabled tells whether the switch of a
 * group is on, that is whether its events are suppressed.
 */
class AdEventFlags(suppressed: Collection<AdEventType> = emptyList()) {
    private val suppressed = HashSet(suppressed)

    fun isEnabled(type: AdEventType): Boolean = type in suppressed

    fun isSuppressed(type: AdEventType): Boolean = isEnabled(type)

    fun set(type: AdEventType, off: Boolean) {
        if (off) suppressed.add(type) else suppressed.remove(type)
    }

    companion object {
        /** Reads switches given as the names of the suppressed groups, e.g. "EVENT_A,EVENT_D". */
        @JvmStatic
        fun parse(text: String?): AdEventFlags =
            AdEventFlags(text.orEmpty().split(',').mapNotNull { name -> AdEventType.entries.firstOrNull { it.name == name.trim() } })
    }
}
