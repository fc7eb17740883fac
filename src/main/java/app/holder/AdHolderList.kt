package app.holder

import ads.mediation.AbstractAdSession

/** The ad sessions held for each cache key (a placement and its format). */
class AdHolderList {
    private val sessions = LinkedHashMap<String, MutableList<AbstractAdSession>>()

    fun add(cacheKey: String, session: AbstractAdSession) {
        sessions.getOrPut(cacheKey) { ArrayList() }.add(session)
    }

    fun remove(cacheKey: String, session: AbstractAdSession) {
        sessions[cacheKey]?.remove(session)
    }

    /** The sessions held under cacheKey, oldest first (empty when none). */
    fun findSessions(cacheKey: String): List<AbstractAdSession> = sessions[cacheKey]?.toList() ?: emptyList()
}
