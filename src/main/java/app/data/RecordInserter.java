/*
 * Binds either a bookmark or a history entity to an insert statement, with kind chosen at
 * construction deciding which. Room takes the SQL from createQuery and calls bind for each entity,
 * so the bind positions for a kind must match the column order in that kind's query. Both queries
 * use INSERT OR REPLACE, so a row that clashes with an existing key replaces it.
 */
package app.data;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import app.bookmark.EntryKind;
import app.bookmark.DeleteType;

/**
 * Typed on Object so that one class serves both entity types; bind casts the entity according to
 * kind.
 */
public final class RecordInserter extends EntityInsertAdapter<Object> {
   // the bookmark store for bookmark rows, the delete type converter for history rows
   public final Object converter;
   // 0: bookmark rows, otherwise history rows
   public final int kind;

   /**
    * The converter is stored but not read in this class; bind and createQuery switch only on kind.
    */
   public RecordInserter(Object converter, int kind) {
      super();
      this.kind = kind;
      this.converter = converter;
   }

   @Override
   public final void bind(SQLiteStatement statement, Object entity) {
      // Kind 0 handles bookmarks, and any other value handles history rows.
      switch(this.kind) {
         case 0: {
            // With kind 0 every entity must be a BookmarkEntity, or the cast throws
            // ClassCastException.
            BookmarkEntity bookmark = (BookmarkEntity)entity;
            statement.bindLong(1, bookmark.getUin());
            EntryKind type = bookmark.getType();
            // Enums are stored as text through the same InstallationStore converters that
            // BookmarkQuery uses when reading.
            statement.bindText(2, InstallationStore.entryKindToText(type));
            statement.bindText(3, InstallationStore.deleteTypeToText(bookmark.getDeleteType()));
            String name = bookmark.getName();
            if (name == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, name);
            }

            String url = bookmark.getUrl();
            if (url == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, url);
            }

            statement.bindLong(6, bookmark.getIconBgColor());
            String parentId = bookmark.getParentId();
            if (parentId == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, parentId);
            }

            statement.bindLong(8, bookmark.getCreateTime());
            String uuid = bookmark.getUuid();
            if (uuid == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, uuid);
            }

            // Booleans are written as 1 or 0, the integers that the readers compare against.
            statement.bindLong(10, (long)(bookmark.isHide() ? 1 : 0));
            statement.bindLong(11, (long)(bookmark.isAdd() ? 1 : 0));
            break;
         }
         default: {
            // With any kind other than 0, every entity must be a HistoryEntity.
            HistoryEntity history = (HistoryEntity)entity;
            // Goes into nullif(?, 0) in the history query, so an id of 0 is written as NULL and
            // any other id, such as 42, is written as itself.
            statement.bindLong(1, history.id);
            statement.bindLong(2, history.uin);
            statement.bindLong(3, history.itemType);
            String text = history.name;
            if (text == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, text);
            }

            text = history.iconUrl;
            if (text == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, text);
            }

            text = history.url;
            if (text == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, text);
            }

            text = history.firstName;
            if (text == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, text);
            }

            text = history.localIcon;
            if (text == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, text);
            }

            DeleteType deleteType = history.deleteType;
            // History rows convert the delete type through DeleteTypeConverter, not through
            // InstallationStore as bookmark rows do.
            statement.bindText(9, DeleteTypeConverter.deleteTypeToText(deleteType));
            statement.bindLong(10, history.backgroundNumber);
            statement.bindLong(11, (long)(history.isHide ? 1 : 0));
            statement.bindLong(12, (long)(history.isAdd ? 1 : 0));
            // createTime is the last of the thirteen history columns, matching its position in the
            // query.
            statement.bindLong(13, history.createTime);
         }
      }

   }

   @Override
   public final String createQuery() {
      String query;
      switch(this.kind) {
         case 0:
            // Eleven columns in the same order as positions 1 to 11 in the bookmark branch of
            // bind.
            query = "INSERT OR REPLACE INTO `bookmark` (`uin`,`type`,`deleteType`,`name`,`url`,`iconBgColor`,`parentId`,`createTime`,`uuid`,`isHide`,`isAdd`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            break;
         default:
            // Thirteen columns in the same order as the history branch of bind; only the id
            // placeholder is wrapped in nullif.
            query = "INSERT OR REPLACE INTO `history` (`id`,`uin`,`itemType`,`name`,`iconUrl`,`url`,`firstName`,`localIcon`,`deleteType`,`backgroundNumber`,`isHide`,`isAdd`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      return query;
   }
}
