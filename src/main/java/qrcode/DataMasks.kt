package qrcode

/**
 * The eight QR code data masks, numbered 1..8 for mask patterns 000..111. A module at row [i] and
 * column [j] is masked when the pattern's condition holds there.
 */
object DataMasks {

    @JvmStatic
    fun isMasked(mask: Int, i: Int, j: Int): Boolean = when (mask) {
        1 -> (i + j) and 1 == 0
        2 -> i and 1 == 0
        3 -> j % 3 == 0
        4 -> (i + j) % 3 == 0
        5 -> (i / 2 + j / 3) and 1 == 0
        6 -> (i * j) % 6 == 0
        7 -> (i * j) % 6 < 3
        8 -> (i + j + (i * j) % 3) and 1 == 0
        else -> throw IllegalArgumentException("mask $mask")
    }
}
