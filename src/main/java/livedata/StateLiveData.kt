package livedata

import androidx.lifecycle.MutableLiveData

/** A live value of a screen's state, empty or starting from a given value. */
open class StateLiveData<T> : app.widget.ObservableValue<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}

/** A live text, such as the query being typed. */
class TextLiveData(value: String) : StateLiveData<String>(value)

/** The live count of list items already loaded; an update asks the list to load from there. */
class LazyItemList : StateLiveData<Int>()
