package app.refs

/** A Boolean that lambdas share and change ([element] in Java's form, [value] in Kotlin's). */
class BooleanRef(@JvmField var element: Boolean = false) {
    /** The form the Java callbacks build it in; the int is not used. */
    constructor(@Suppress("UNUSED_PARAMETER") unused: Int) : this(false)

    var value: Boolean
        get() = element
        set(v) { element = v }
}
