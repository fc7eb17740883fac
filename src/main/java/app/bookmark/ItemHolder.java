/*
 * Holds one bookmark entity in a final field set at construction.
 */
package app.bookmark;

import app.data.BookmarkEntity;

public final class ItemHolder {
    public final BookmarkEntity item;

    public ItemHolder(BookmarkEntity bookmarkEntity) {
        this.item = bookmarkEntity;
    }
}
