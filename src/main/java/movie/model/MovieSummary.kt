/*
 * Gson fills this class through its implicit no-arg constructor, matching each field to the JSON
 * key in its @SerializedName. Keys missing from the JSON keep the declared defaults: 0 for the
 * numbers, and null or "" for the strings.
 */
package movie.model

import com.google.gson.annotations.SerializedName

/**
 * 影视内容实体类。
 */
class MovieSummary {
    @SerializedName(value = "id")
    val id: String? = null

    @SerializedName(value = "movie_id")
    val movieId: Long = 0

    /**
     * Private with no accessor, so Gson fills it but nothing outside the class can read it. The
     * same holds for rank.
     */
    @SerializedName(value = "cover_horizontal")
    private val coverHorizontal: String? = null

    @SerializedName(value = "cover_url")
    val coverUrl: String? = null

    @SerializedName(value = "publishyear")
    val publishYear: Int = 0

    @SerializedName(value = "hot_value")
    val hotValue: Long = 0

    @SerializedName(value = "score_value")
    val scoreValue = 0f

    @SerializedName(value = "website_url")
    val websiteUrl: String? = null

    /** [websiteUrl], the page a click on the item opens. */
    val url: String? get() = websiteUrl

    @SerializedName(value = "website_icon")
    val websiteIcon: String? = null

    @SerializedName(value = "language")
    val language: String? = null

    /**
     * 名称。
     */
    @SerializedName(value = "name")
    val name: String? = ""

    /**
     * 副标题。
     */
    @SerializedName(value = "mix_display")
    val mixDisplay: String? = ""

    /**
     * 等级。
     */
    @SerializedName(value = "rank")
    private val rank: String? = ""

    /**
     * 标签。
     */
    @SerializedName(value = "tags_display")
    val tagsDisplay: String? = ""

    /**
     * The "" defaults here and on name, mixDisplay, rank and tagsDisplay apply only when the key
     * is absent. An explicit JSON null still sets the field to null, which is why these fields are
     * nullable.
     */
    @SerializedName(value = "introduction")
    val introduction: String? = ""
}
