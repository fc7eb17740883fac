package com.applovin.impl.sdk.network

import app.futures.CompletableResult
import app.media.TaggedHolder

/**
 * App code the shrinker moved into this package under this name: a step run once a result is in.
 * Kind 23: a tracked capture result is done, so the holder ([first]) stops tracking it ([third]).
 */
class f_2(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : Runnable {

    override fun run() {
        when (kind) {
            23 -> synchronized(first as TaggedHolder) {
                @Suppress("UNCHECKED_CAST")
                (first.value as MutableList<Any?>).remove(third as CompletableResult)
            }
        }
    }
}
