package E3

/**
 * A key of Glide's grouped bitmap pool (its Poolable, package-private in Glide, so written here):
 * [a] offers the key back to its key pool once the map no longer needs it.
 */
interface i_2 {
    fun a()
}
