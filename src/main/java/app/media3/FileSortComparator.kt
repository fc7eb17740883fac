package app.media3

import app.data.StreamInfo

/** Orders the downloaded files of a folder: the player's own video types first (kind 0). */
class FileSortComparator(private val loader: FileListLoader, private val kind: Int) : Comparator<StreamInfo> {
    override fun compare(first: StreamInfo, second: StreamInfo): Int =
        compareValues(loader.getTypeIndex(first.extension), loader.getTypeIndex(second.extension))
}
