package app.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A value the screens and their bindings observe: a MutableLiveData that starts with the given
 * value (or none), with get, set and post as the field-style names the view models use.
 */
open class ObservableValue<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)

    fun get(): T? = value

    /** The value last set, or null ([get]). */
    fun getCached(): T? = value

    /** Sets the value; off the main thread (a scan's running flag) it is posted. */
    fun set(value: T) {
        if (android.os.Looper.getMainLooper().isCurrentThread) setValue(value) else postValue(value)
    }

    /** Hands the value on from any thread; observers get it on the main thread. */
    fun post(value: T) {
        postValue(value)
    }

    /* The short names the compiled callers use for the same calls: l posts (it is called from
       background coroutines too), k sets on the calling (main) thread, d reads. */

    fun l(value: T) = postValue(value)

    fun k(value: T) = setValue(value)

    /** Observes for as long as [owner] lives (the short name of observe). */
    fun f(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    @Suppress("UNCHECKED_CAST")
    fun d(): T = value as T

    /** The value held, under the name the read-aloud callbacks read it by. */
    fun current(): T? = value

    /** Sets [value] only when it differs from the value held, so observers hear real changes only
     *  (posted off the main thread, as [set] does: a failed sync step resets its state from a worker). */
    fun update(value: T) {
        if (this.value != value) set(value)
    }
}
