package app.translate

import androidx.lifecycle.Observer

/**
 * An Observer that hands each value it sees to a function. kind only tells the callers' sites
 * apart; every kind forwards the value the same way.
 */
class ObserverAdapter<T>(val kind: Int, private val function: (T) -> Any?) : Observer<T> {

    constructor(function: (T) -> Any?, kind: Int) : this(kind, function)

    override fun onChanged(value: T) {
        function(value)
    }
}
