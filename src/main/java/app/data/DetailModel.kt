package app.data

import android.content.Context
import com.google.gson.annotations.SerializedName
import state.MediaTypeParser

/**
 * One news item: a row of the news_detail table (read back in [QueryFunction]) and an object of the
 * news server's lists and details.
 */
class DetailModel : ListEntry {
    @SerializedName("news_id") var newsId: Long = 0
    @SerializedName("publish_time") var publishTime: Long = 0
    @SerializedName("original_text") var originalText: String? = null
    @SerializedName("news_heading") var newsHeading: String? = null
    @SerializedName("image_path") var imagePath: String? = null
    @SerializedName("video_url") var videoUrl: String? = null
    @SerializedName("content") var content: String? = null
    @SerializedName("media_id") var mediaId: Long = 0
    @SerializedName("media_name") var mediaName: String? = null
    @SerializedName("media_icon") var mediaIcon: String? = null
    @SerializedName("type") var type: Int = 0
    @SerializedName("voice_url") var voiceUrl: String? = null
    @SerializedName("web_view") var webView: Int = 0
    @SerializedName("src_image_wh") var srcImageWh: String? = null
    @SerializedName("read") var read: Boolean = false
    @SerializedName("date") var date: String? = null
    @SerializedName("date_index") var dateIndex: Long? = null
    @SerializedName("like_count") var likeCount: Int? = null
    @SerializedName("duration") var duration: String? = null
    /** Whether the item is in the favorites table; set on the screen, not stored in news_detail. */
    @Transient var isFavorite: Boolean = false

    // The callers read the same columns under these names.
    val id: Long get() = newsId
    val title: String? get() = newsHeading
    val imageUrl: String get() = imagePath ?: ""
    val thumbnail: String? get() = mediaIcon
    val iconUrl: String? get() = mediaIcon
    val subtitle: String? get() = mediaName
    val source: String? get() = mediaName
    val timestamp: Long get() = publishTime
    val time: Long get() = publishTime
    val isRead: Boolean get() = read
    val typeCode: Int get() = type
    val code: Int get() = type
    val status: Int get() = type
    val text: String? get() = content
    val summary: String? get() = content
    val image: String? get() = imagePath
    val htmlContent: String? get() = content
    /** The original page of the item. */
    val url: String? get() = originalText
    val link: String? get() = originalText
    val newsType: String? get() = originalText
    fun link(): String? = originalText

    /** The news id and its link ([link]), in the order a news notification's data carries them. */
    val firstValue: Long get() = newsId
    val secondValue: String? get() = originalText
    fun likeCount(): Int? = likeCount
    fun markRead(read: Boolean) { this.read = read }
    /** [markRead] as the feed's read-mark job calls it before storing the news. */
    fun setLoading(read: Boolean) = markRead(read)

    // The image rows (app.news.ImageItemDelegate) call these: the source icon goes in the small
    // image and the picture in the large one, as in app.news.NewsDelegate.
    fun title(): String? = newsHeading
    fun id(): Long = newsId

    /** The text under the title of a news notification. */
    fun summary(): String? = content

    /** When the news was published ([publishTime]). */
    fun releaseTime(): Long = publishTime
    fun source(): String? = mediaName
    fun timeText(context: Context?): String = MediaTypeParser.formatTime(context, publishTime)
    fun imageUrl(): String? = mediaIcon
    fun videoUrl(): String? = imagePath
    fun aspectRatio(): Float? = aspectRatio

    // The text rows (app.news.NewsItemDelegate) read the source icon and the picture's ratio so.
    val thumbnailUrl: String? get() = mediaIcon
    val imageRatio: Float? get() = aspectRatio

    /** The picture's ratio as the feed rows' load bodies read it (LoadStatusJob, UpdateTitleJob). */
    val rating: Float? get() = aspectRatio
    fun mediaType(): Int = type

    /** The text of a YouTube row. */
    fun description(): String? = content

    /** Whether the item is a YouTube video, whose row shows the notice that it plays on YouTube. */
    fun showYoutube(): Boolean = videoUrl?.let { it.contains("youtube.com") || it.contains("youtu.be") } == true

    /** Width over height of the image, from src_image_wh ("720x480", "720*480", ...); null when unknown. */
    val aspectRatio: Float?
        get() {
            val wh = Regex("\\d+(\\.\\d+)?").findAll(srcImageWh ?: return null).map { it.value.toFloat() }.toList()
            return if (wh.size >= 2 && wh[0] > 0f && wh[1] > 0f) wh[0] / wh[1] else null
        }
}
