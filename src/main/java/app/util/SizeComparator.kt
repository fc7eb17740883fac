package app.util

import android.util.Size

/** Orders sizes by area, so the largest picture size compares greatest. */
class SizeComparator(@Suppress("UNUSED_PARAMETER") kind: Int) : Comparator<Size> {
    override fun compare(a: Size, b: Size): Int =
        (a.width.toLong() * a.height).compareTo(b.width.toLong() * b.height)
}
