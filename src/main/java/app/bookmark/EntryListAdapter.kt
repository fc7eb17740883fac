package app.bookmark

import app.adapter.ListRecyclerBinding
import app.data.BookmarkEntity

/**
 * Adds nothing to ListRecyclerBinding beyond fixing the item type to BookmarkEntity.
 */
class EntryListAdapter : ListRecyclerBinding<BookmarkEntity>()
