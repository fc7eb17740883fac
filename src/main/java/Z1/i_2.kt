package Z1

/** A decoded subtitle output buffer (media3's public SubtitleOutputBuffer under its shrunk name). */
typealias i_2 = androidx.media3.extractor.text.SubtitleOutputBuffer
