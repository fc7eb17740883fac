package app.bookmark

import app.data.BookmarkEntity

/** Announces the saved bookmark [bookmark] on the app's event bus, under the bookmark class's name. */
fun notifyBookmarkChanged(bookmark: BookmarkEntity) {
    bus.EventBus.get<BookmarkEntity>(BookmarkEntity::class.java.name).post(bookmark)
}
