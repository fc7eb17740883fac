package app.metadata

import java.util.concurrent.atomic.AtomicMarkableReference

/** The user metadata of a session: the user id and the store it is written to. */
class DailyItemBinding(@JvmField val metaDataStore: Any) {
    @JvmField val userIdRef = AtomicMarkableReference<String?>(null, false)
}
