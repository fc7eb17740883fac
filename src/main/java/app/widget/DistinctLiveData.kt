/*
 * An observable value that ignores setValue when the new value equals the current one.
 */
package app.widget

class DistinctLiveData(value: Any?) : ObservableValue<Any?>(value) {

    override fun setValue(value: Any?) {
        if (value != getValue()) {
            super.setValue(value)
        }
    }

}
