package app.holder

/** A boolean that a lambda can change for its caller; [initial] 0 starts it false, anything else true. */
class BoolHolder(initial: Int) {
    var value: Boolean = initial != 0
}
