/*
 * A callback that receives a Result through its single method, onResult.
 */
package app.result

fun interface ResultListener {
    fun onResult(result: Result)
}
