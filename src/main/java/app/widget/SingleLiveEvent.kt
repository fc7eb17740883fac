package app.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like navigation and
 * Snackbar messages.
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if an explicit call to
 * [setValue] was made.
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
open class SingleLiveEvent : ObservableValue<Any?> {

    internal val pending = AtomicBoolean(false)
    internal val observerMap = mutableMapOf<Observer<Any?>, OnceObserver>()

    constructor(value: Any?) : super(value)

    constructor() : super()

    /**
     * Every observer is wrapped. Wrappers share one pending flag, so each setValue reaches one
     * observer.
     */
    final override fun observe(owner: LifecycleOwner, observer: Observer<Any?>) {
        super.observe(owner, OnceObserver(this, observer))
    }

    final override fun observeForever(observer: Observer<Any?>) {
        super.observeForever(OnceObserver(this, observer))
    }

    /**
     * Callers pass their own observer, which maps to the registered wrapper. Unmapped observers,
     * such as a wrapper closing itself, are removed directly.
     */
    final override fun removeObserver(observer: Observer<Any?>) {
        observerMap.remove(observer)?.let {
            super.removeObserver(it)
        } ?: super.removeObserver(observer)
        // A wrapper removed by itself, or by LiveData when its owner is destroyed, drops its entry.
        observerMap.values.remove(observer)
    }

    override fun setValue(value: Any?) {
        // Set before dispatch so the wrappers notified by super.setValue see it pending.
        pending.set(true)
        super.setValue(value)
    }

}
