package b2

import androidx.media3.common.util.ParsableByteArray

/**
 * What the PGS subtitle decoder (TaskHolder kind 4) collects for one display set: the bitmap bytes
 * [a], the 256-entry palette [b] and whether it was set [c], the plane size [d] x [e], the bitmap
 * position [f], [g] and its size [h] x [i].
 */
class a_2 {
    @JvmField
    val a = ParsableByteArray()

    @JvmField
    val b = IntArray(256)

    @JvmField
    var c = false

    @JvmField
    var d = 0

    @JvmField
    var e = 0

    @JvmField
    var f = 0

    @JvmField
    var g = 0

    @JvmField
    var h = 0

    @JvmField
    var i = 0
}
