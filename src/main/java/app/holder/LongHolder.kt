package app.holder

/** A long that a caller hands on to be read and updated in place (counts, sizes, offsets). */
class LongHolder {
    @JvmField
    var value: Long = 0L
}
