package app.util6

import java.util.concurrent.ConcurrentHashMap

/** The per-class part of a parametrized cache: results by type-argument list. */
class ParametrizedCacheEntry {
    @JvmField
    val cache = ConcurrentHashMap<Any, Any>()
}
