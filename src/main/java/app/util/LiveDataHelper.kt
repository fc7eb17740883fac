package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object LiveDataHelper {
    /**
     * Observes [data] for as long as [owner] lives when it has a lifecycle, otherwise for as long as
     * [data] itself (a view model's own fields).
     */
    @JvmStatic
    fun <T> observe(data: LiveData<T>, owner: Any?, observer: Observer<in T>) {
        if (owner is LifecycleOwner) data.observe(owner, observer) else data.observeForever(observer)
    }
}
