package app.db

import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult
import androidx.media3.extractor.ExtractorInput

/**
 * Finds where a timestamp lies in a window of a stream, for a binary-search seek (media3 keeps its
 * own interface of this protected): [readSeekPosition] reads the window at the input's position,
 * [writeEmptyPadding] frees the scratch data once the seek ends.
 */
interface Extractor {
    fun readSeekPosition(input: ExtractorInput, timeUs: Long): TimestampSearchResult

    fun writeEmptyPadding()
}
