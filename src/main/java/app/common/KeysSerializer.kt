package app.common

import app.metadata.MetadataOwner
import app.store.KeysHolder
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Writes the keys of [keysRef] for [owner] once they are marked changed; [pendingTask] holds the
 * write that is scheduled.
 */
class KeysSerializer(@JvmField val owner: MetadataOwner, @JvmField val isInternal: Boolean) {
    @JvmField val pendingTask = AtomicReference<Any?>(null)
    @JvmField val keysRef = AtomicMarkableReference(KeysHolder(), false)
}
