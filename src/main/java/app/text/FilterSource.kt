package app.text

import androidx.emoji2.text.EmojiMetadata

/**
 * One emoji of the emoji font: its [metadata] and [flags] (bit 4: the system font is preferred, so
 * no span is drawn for it).
 */
class FilterSource(@JvmField val metadata: EmojiMetadata, @JvmField val flags: Int)
