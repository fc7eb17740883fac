package app.widget

import androidx.lifecycle.Observer
import java.io.Closeable

/**
 * Utility class used as a wrapper to handle data changes in LiveData.
 *
 */
class OnceObserver(private val source: SingleLiveEvent, private val observer: Observer<Any?>) : Observer<Any?>, Closeable {

    init {
        // Lets removeObserver, given the caller's observer, find this wrapper.
        source.observerMap[observer] = this
    }

    override fun onChanged(value: Any?) {
        // The shared flag lets only the first wrapper reached deliver each value. Replays after it
        // are skipped.
        if (source.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }

    override fun close() {
        source.removeObserver(this)
    }

}
