package bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * One channel of [EventBus]: events posted under one key. An observer gets the events posted after
 * it subscribed (never the one that was already there); a lifecycle observer gets them while its
 * owner is started and is removed when the owner is destroyed. Posting works from any thread; the
 * observers are called on the main thread.
 */
class EventChannel<T> internal constructor(val key: String) {

    val mainHandler = Handler(Looper.getMainLooper())

    private val data = MutableLiveData<T>()

    /** Counts the values set on [data], so that an observer can tell a new event from an old one. */
    private var version = 0

    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    private fun wrap(observer: Observer<in T>): Observer<T> {
        var seen = version
        val wrapper = Observer<T> { value ->
            if (version != seen) {
                seen = version
                observer.onChanged(value)
            }
        }
        wrappers[observer] = wrapper
        return wrapper
    }

    fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        onMain {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return@onMain
            val wrapper = wrap(observer)
            data.observe(owner, wrapper)
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && wrappers[observer] === wrapper) wrappers.remove(observer)
            })
        }
    }

    fun observeForever(observer: Observer<in T>) {
        onMain { observeForeverOnMain(observer) }
    }

    /** Same as [observeForever], for a caller that is on the main thread already. */
    fun observeForeverOnMain(observer: Observer<in T>) {
        data.observeForever(wrap(observer))
    }

    fun removeObserver(observer: Observer<in T>) {
        onMain { wrappers.remove(observer)?.let { data.removeObserver(it) } }
    }

    fun post(value: T) {
        onMain {
            version++
            data.value = value
        }
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
