package com.facebook.applinks

/**
 * The views of a screen laid out by hand, bound without a binding class: [u] is the root, [v] and
 * [w] the two views the screen works with. [kind] tells which screen's views they are.
 */
class b_2(@JvmField val kind: Int, @JvmField val u: Any?, @JvmField val v: Any?, @JvmField val w: Any?)
