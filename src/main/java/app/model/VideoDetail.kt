/*
 * Video page details parsed by Gson: play link, cover, current quality, quality choices, seasons,
 * subtitles and dubbing tracks.
 */
package app.model

import com.google.gson.annotations.SerializedName

class VideoDetail {
    @SerializedName("quality")
    var quality: QualityOption? = null
        private set

    @SerializedName("pageTitle")
    var pageTitle: String? = null
        private set

    @SerializedName("playLink")
    var playLink: String? = null
        private set

    @SerializedName("season")
    private var season: java.util.ArrayList<Season>? = null

    @SerializedName("subtitle")
    var subtitle: java.util.ArrayList<SubtitleItem>? = null
        private set

    @SerializedName("dubbing")
    private var dubbing: java.util.ArrayList<DubbingItem>? = null

    @SerializedName("cover")
    var cover: String? = null
        private set

    @SerializedName("qualityList")
    var qualityList: java.util.ArrayList<QualityItem>? = null
        private set

    /**
     * It has no SerializedName, but Gson still maps it by field name; unlike most fields here, its
     * setter is public.
     */
    var updateTime: Long = 0

    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var token: String

}
