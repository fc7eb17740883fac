/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it, with equality and hash
 * taken from the wrapped function so wrappers of equal lambdas match.
 */
package app.translate

import androidx.lifecycle.Observer
import adapter.FunctionWrapper

class LambdaObserver(private val function: (Any?) -> Any?) : Observer<Any?>, FunctionWrapper {
    override fun getFunction(): Function1<*, *> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionWrapper && function == other.getFunction()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
