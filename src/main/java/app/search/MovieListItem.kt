/*
 * Wraps one MovieSummary as a list row. Its name, tags and cover are exposed as observables, with
 * null turned into an empty string, and an ImageHolder handles the row.
 */
package app.search

import app.holder.ImageHolder
import app.list.ItemIdentity
import app.widget.ObservableValue
import movie.model.MovieSummary

class MovieListItem(val parent: BingSearchViewModel, val movieEntity: MovieSummary) : ItemIdentity {
    val title: ObservableValue<String?> = ObservableValue<String?>(movieEntity.name ?: "")
    val subtitle: ObservableValue<String?> = ObservableValue<String?>(movieEntity.tagsDisplay ?: "")
    val cover: ObservableValue<String?> = ObservableValue<String?>(movieEntity.coverUrl ?: "")
    val itemHandler: ImageHolder = ImageHolder(this)

    /**
     * Since == is not overridden, two rows count as the same item only when they are the same
     * instance.
     */
    override fun isSameItem(other: Any?): Boolean = this == other
    override fun isSameContent(other: Any?): Boolean {
        if (other !is MovieListItem) return false

        // Two rows count as having the same content when they hold the same movie id.
        return movieEntity.movieId == other.movieEntity.movieId
    }
}
