package ext

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Sets the value on the main thread at once; from any other thread it is posted there. */
fun <T> MutableLiveData<T>.setValueSafely(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}

/**
 * Observes for as long as [owner]'s lifecycle lives when it has one; an owner without a
 * lifecycle (a view model) observes for good.
 */
fun <T> LiveData<T>.observeSafely(owner: Any, observer: Observer<in T>) {
    if (owner is LifecycleOwner) observe(owner, observer) else observeForever(observer)
}

object LiveDataExt {
    /** [observeSafely] for callers that name the live value first. */
    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, owner: Any, observer: Observer<in T>) = liveData.observeSafely(owner, observer)
}
