package app.translate

/** A dialog action that needs nothing but its [kind]; kind 7 only lets the dialog close. */
class SimpleCallback(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
