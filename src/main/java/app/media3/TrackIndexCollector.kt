/*
 * Lazily yields each command held in a Player.Commands set, in index order.
 */
package app.media3

import androidx.media3.common.Player.Commands

fun collectTrackIndices(group: Commands): Sequence<Int> = sequence {
    for (i in 0 until group.size()) {
        yield(group.get(i))
    }
}
