package ads.mediation

/**
 * What a network's ad holds, as read out of it for checks: its id, its content (HTML, image or
 * video URL) and its advertiser. flagged marks content the network marked as sensitive.
 */
class AdLoadResult(
    @JvmField var id: String? = null,
    @JvmField var html: String? = null,
    @JvmField var imageUrl: String? = null,
    @JvmField var videoUrl: String? = null,
    @JvmField var advertiserName: String? = null,
    @JvmField var advertiserDomain: String? = null,
    @JvmField var flagged: Boolean = false,
) {
    fun isFlagged(): Boolean = flagged
}
