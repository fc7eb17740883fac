/*
 * Declares the RecyclerView adapter type that binds lists of BookmarkEntity rows.
 */
package app.bookmark

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter as ListRecyclerBinding
import app.data.BookmarkEntity

class EntryListAdapter : ListRecyclerBinding<BookmarkEntity>()
