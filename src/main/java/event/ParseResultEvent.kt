package event

import model.VideoItem
import web.PageInfo

/** Posted with the streams a playlist offers once it is parsed; [items] is null when parsing failed, and [failed] is true when the playlist could not be fetched. */
class ParseResultEvent(
    val url: String,
    val page: PageInfo,
    val name: String,
    val items: List<VideoItem>?,
    val failed: Boolean,
)
