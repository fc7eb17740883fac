package app.bookmark

import app.data.BookmarkEntity

/** What the bookmark edit screen hands back: its result code (RESULT_OK once it saved). */
class BookmarkEditResult(val resultCode: Int)

/** What the create-folder screen hands back: the name typed, or null when it was left. */
class CreateFolderResult(val text: String?)

/** What the folder picker hands back: the folder picked, or null when none was. */
class SelectFolderResult(val bookmark: BookmarkEntity?)
