/*
 * Holds the display values for one movie row, with each field wrapping a piece of the movie
 * summary in an ObservableValue when the object is created. The position number picks the row's
 * color resource, color value and arrow drawable: positions 1 to 3 each get their own, and all
 * others share one. The values are read once at construction, so later changes to entity or
 * position do not update them.
 */
package app.feed

import app.base.BaseViewModel
import app.widget.ObservableValue
import movie.model.MovieSummary
import com.tools.web.hi.browser.R

class MovieItemViewModel(
    var parent: BaseViewModel,
    var entity: MovieSummary,
    var position: Int,
) : BaseViewModel() {

    val title = ObservableValue(entity.name)
    val subtitle = ObservableValue(entity.introduction)
    val url = ObservableValue(entity.websiteUrl)
    val label = ObservableValue(entity.tagsDisplay)
    /**
     * Holds the movie's score converted to text.
     */
    val sizeText = ObservableValue(entity.scoreValue.toString())
    /** The movie's cover, shown as the row's picture. */
    val thumbnailUrl = ObservableValue(entity.coverUrl)
    val iconResId = ObservableValue(
        when (position) {
            1 -> R.color.ic_movie_exclusive
            2 -> R.color.ic_podcast_featured
            3 -> R.color.ic_movie_top
            else -> R.color.ic_movie_new
        }
    )
    val iconColor = ObservableValue(
        when (position) {
            1 -> requireContext().getColor(R.color.ic_movie_exclusive)
            2 -> requireContext().getColor(R.color.ic_podcast_featured)
            3 -> requireContext().getColor(R.color.ic_movie_top)
            else -> requireContext().getColor(R.color.ic_movie_new)
        }
    )
    val icon = ObservableValue(
        when (position) {
            1 -> requireContext().getDrawable(R.drawable.ic_baseline_arrow_circle_down_24)
            2 -> requireContext().getDrawable(R.drawable.ic_baseline_arrow_circle_left_24)
            3 -> requireContext().getDrawable(R.drawable.ic_baseline_arrow_circle_int_24)
            else -> requireContext().getDrawable(R.drawable.ic_baseline_arrow_circle_up_24)
        }
    )

    val actions = ItemListHolder(this)

}
