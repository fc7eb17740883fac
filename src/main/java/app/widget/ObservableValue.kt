package app.widget

import androidx.lifecycle.MutableLiveData

/**
 * A value the screens and their bindings observe: a MutableLiveData that starts with the given
 * value (or none), with get and set as the field-style names the view models use.
 */
open class ObservableValue<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)

    fun get(): T? = value

    fun set(value: T) {
        setValue(value)
    }
}
