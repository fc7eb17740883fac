package app.holder

import app.base.BindingState
import app.search.MovieListItem
import app.translate.ActionRunner

/** The click of a movie row, as its layout binds it ([value]): it opens the movie's page. */
class ImageHolder(item: MovieListItem) {
    @JvmField
    val value = BindingState(0, ActionRunner(item, 12))
}
