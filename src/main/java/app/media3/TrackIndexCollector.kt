package app.media3

import c1.L_2

/**
 * Lazily yields each index in order, reading the group only as it is iterated.
 */
fun collectTrackIndices(group: L_2): Sequence<Int> = sequence {
    for (i in 0 until group.a.a.size()) {
        yield(group.a.a(i))
    }
}
