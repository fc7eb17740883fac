package app.detect

import app.media.ProgressInfo

/**
 * Orders detected resources for the download sheet. Kind 1: the best first, by picture height,
 * then by size; kind 0 keeps the order found.
 */
class ResourceComparator(private val kind: Int) : Comparator<ProgressInfo> {
    override fun compare(a: ProgressInfo, b: ProgressInfo): Int {
        if (kind != 1) return 0
        val byHeight = b.height.compareTo(a.height)
        if (byHeight != 0) return byHeight
        val sizeA = a.size ?: a.sizeBytes
        val sizeB = b.size ?: b.sizeBytes
        return sizeB.compareTo(sizeA)
    }
}
