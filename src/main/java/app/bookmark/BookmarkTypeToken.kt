/*
 * Carries the generic BookmarkEntity type for Gson, as used by BookmarkEditContract.parseBookmark.
 */
package app.bookmark

import com.google.gson.reflect.TypeToken
import app.data.BookmarkEntity

class BookmarkTypeToken : TypeToken<BookmarkEntity>()
