/*
 * Runs one of four read queries against the bookmark table on a given SQLite connection and turns
 * each row into a BookmarkEntity. The constructor taking an EntryKind always builds the
 * type-and-pattern search, and the other takes the query number as a parameter. invoke switches on
 * that number and binds uin, the query's argument, the delete type as text and the hidden flag. It
 * then resolves the column positions by name and steps through the result rows. The uuid lookup
 * returns one entity or null, and the other queries return a list that may be empty.
 */
package app.data;


import java.util.ArrayList;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.bookmark.DeleteType;
import app.bookmark.EntryKind;
import kotlin.jvm.functions.Function1;

/**
 * All fields are final and set in a constructor, so the same query object can be invoked more than
 * once, for example on another connection, and binds the same values each time.
 */
public final class BookmarkQuery implements Function1 {
   // 0: by parentId, 1: single row by uuid, 2: by url, 3: by type and a name or url pattern
   public final int queryType;

   /**
    * Bound to the first placeholder of every query, so rows of other uin values are never
    * returned.
    */
   public final long uin;

   // the bookmark store for queries 0 to 2, the entry kind for query 3
   public final Object owner;

   // parentId, uuid, url or search pattern, depending on the query
   public final String argument;

   /**
    * Converted to text with InstallationStore.deleteTypeToText and compared for equality, so only
    * rows with exactly this delete type match.
    */
   public final DeleteType deleteType;

   /**
    * Bound as 1 for true and 0 for false against the isHide column in every query.
    */
   public final boolean hidden;

   /**
    * Builds the search query: queryType is fixed at 3 and owner holds the kind, which the default
    * branch of invoke casts back to EntryKind.
    */
   public BookmarkQuery(InstallationStore store, long uin, EntryKind kind, String pattern, DeleteType deleteType, boolean hidden) {
      this.queryType = 3;
      this.uin = uin;
      this.owner = kind;
      this.argument = pattern;
      this.deleteType = deleteType;
      this.hidden = hidden;
   }

   /**
    * queryType should be 0, 1 or 2 here, because any other value takes the default branch, which
    * casts owner (the store passed here) to EntryKind.
    */
   public BookmarkQuery(InstallationStore store, long uin, String argument, DeleteType deleteType, boolean hidden, int queryType) {
      this.queryType = queryType;
      this.owner = store;
      this.uin = uin;
      this.argument = argument;
      this.deleteType = deleteType;
      this.hidden = hidden;
   }

   /**
    * Expects an SQLiteConnection; each branch prepares its own statement and closes it before
    * returning, even when reading a row throws.
    */
   @Override
   public final Object invoke(Object connection) {
      // Copies the fields to locals once, and every branch uses these copies.
      int queryType = this.queryType;
      long uin = this.uin;
      // Only 0, 1 and 2 have their own cases, so 3 and any other number run the search in the
      // default branch.
      switch (queryType) {
         case 0: {
            DeleteType deleteType = this.deleteType;
            // SQLite has no boolean type, so the flag is compared as an integer: hidden=true
            // matches rows with isHide=1.
            int hidden = this.hidden ? 1 : 0;
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("select * from bookmark where uin=? and parentId=? and deleteType=? and isHide=?");
            try {
               statement.bindLong(1, uin);
               String argument = this.argument;
               // A null parentId binds SQL NULL, and `parentId = NULL` is never true in SQL, so
               // that call returns an empty list.
               if (argument == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindText(2, argument);
               }
               statement.bindText(3, InstallationStore.deleteTypeToText(deleteType));
               statement.bindLong(4, hidden);
               // The query selects *, so the code does not fix the column order and each position
               // is looked up by name once, before the loop; getColumnIndexOrThrow throws if the
               // table lacks the column.
               int uinIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uin");
               int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
               int deleteTypeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleteType");
               int nameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
               int urlIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
               int iconBgColorIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconBgColor");
               int parentIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parentId");
               int createTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createTime");
               int uuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uuid");
               int isHideIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isHide");
               int isAddIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isAdd");
               ArrayList<BookmarkEntity> list = new ArrayList<>();
               // Each step() moves to the next row and returns false once the rows run out, so no
               // matches leaves the list empty rather than null.
               while (statement.step()) {
                  long rowUin = statement.getLong(uinIndex);
                  // Reverses the text converters used when binding, turning the stored text back
                  // into EntryKind and DeleteType values.
                  EntryKind type = InstallationStore.textToEntryKind(statement.getText(typeIndex));
                  DeleteType rowDeleteType = InstallationStore.textToDeleteType(statement.getText(deleteTypeIndex));
                  // Nullable text columns are checked with isNull first, so a NULL column gives a
                  // null field instead of being read as text.
                  String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                  String url = statement.isNull(urlIndex) ? null : statement.getText(urlIndex);
                  // The column is read as a long and narrowed to int, which keeps the low 32 bits:
                  // a stored 4294967295 becomes -1.
                  int iconBgColor = (int) statement.getLong(iconBgColorIndex);
                  String parentId = statement.isNull(parentIdIndex) ? null : statement.getText(parentIdIndex);
                  long createTime = statement.getLong(createTimeIndex);
                  String uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                  // Any nonzero value counts as true, so 1 gives true and 0 gives false, mirroring
                  // how the flag is written.
                  boolean isHide = (int) statement.getLong(isHideIndex) != 0;
                  boolean isAdd = (int) statement.getLong(isAddIndex) != 0;
                  list.add(new BookmarkEntity(rowUin, type, rowDeleteType, name, url, iconBgColor, parentId, createTime, uuid, isHide, isAdd));
               }
               return list;
            } finally {
               statement.close();
            }
         }
         // Lookup by uuid. Only the first matching row is read.
         case 1: {
            DeleteType deleteType = this.deleteType;
            int hidden = this.hidden ? 1 : 0;
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("select * from bookmark where uin=? and uuid=? and deleteType=? and isHide=?");
            try {
               statement.bindLong(1, uin);
               String argument = this.argument;
               if (argument == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindText(2, argument);
               }
               statement.bindText(3, InstallationStore.deleteTypeToText(deleteType));
               statement.bindLong(4, hidden);
               int uinIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uin");
               int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
               int deleteTypeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleteType");
               int nameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
               int urlIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
               int iconBgColorIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconBgColor");
               int parentIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parentId");
               int createTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createTime");
               int uuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uuid");
               int isHideIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isHide");
               int isAddIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isAdd");
               BookmarkEntity result = null;
               // An if instead of a while: at most one row is read, and any further matching rows
               // are ignored.
               if (statement.step()) {
                  long rowUin = statement.getLong(uinIndex);
                  EntryKind type = InstallationStore.textToEntryKind(statement.getText(typeIndex));
                  DeleteType rowDeleteType = InstallationStore.textToDeleteType(statement.getText(deleteTypeIndex));
                  String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                  String url = statement.isNull(urlIndex) ? null : statement.getText(urlIndex);
                  int iconBgColor = (int) statement.getLong(iconBgColorIndex);
                  String parentId = statement.isNull(parentIdIndex) ? null : statement.getText(parentIdIndex);
                  long createTime = statement.getLong(createTimeIndex);
                  String uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                  boolean isHide = (int) statement.getLong(isHideIndex) != 0;
                  boolean isAdd = (int) statement.getLong(isAddIndex) != 0;
                  result = new BookmarkEntity(rowUin, type, rowDeleteType, name, url, iconBgColor, parentId, createTime, uuid, isHide, isAdd);
               }
               // Null when no row matched the uin, uuid, delete type and hidden flag together.
               return result;
            } finally {
               statement.close();
            }
         }
         // The same row mapping as query 0, but rows are filtered by an exact url match, so
         // several bookmarks with the same url all come back.
         case 2: {
            DeleteType deleteType = this.deleteType;
            int hidden = this.hidden ? 1 : 0;
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("select * from bookmark where uin=? and url=? and deleteType=? and isHide=?");
            try {
               statement.bindLong(1, uin);
               String argument = this.argument;
               // A null url binds SQL NULL, which matches no row, so the list comes back empty.
               if (argument == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindText(2, argument);
               }
               statement.bindText(3, InstallationStore.deleteTypeToText(deleteType));
               statement.bindLong(4, hidden);
               int uinIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uin");
               int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
               int deleteTypeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleteType");
               int nameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
               int urlIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
               int iconBgColorIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconBgColor");
               int parentIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parentId");
               int createTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createTime");
               int uuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uuid");
               int isHideIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isHide");
               int isAddIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isAdd");
               ArrayList<BookmarkEntity> list = new ArrayList<>();
               while (statement.step()) {
                  long rowUin = statement.getLong(uinIndex);
                  EntryKind type = InstallationStore.textToEntryKind(statement.getText(typeIndex));
                  DeleteType rowDeleteType = InstallationStore.textToDeleteType(statement.getText(deleteTypeIndex));
                  String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                  String url = statement.isNull(urlIndex) ? null : statement.getText(urlIndex);
                  int iconBgColor = (int) statement.getLong(iconBgColorIndex);
                  String parentId = statement.isNull(parentIdIndex) ? null : statement.getText(parentIdIndex);
                  long createTime = statement.getLong(createTimeIndex);
                  String uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                  boolean isHide = (int) statement.getLong(isHideIndex) != 0;
                  boolean isAdd = (int) statement.getLong(isAddIndex) != 0;
                  list.add(new BookmarkEntity(rowUin, type, rowDeleteType, name, url, iconBgColor, parentId, createTime, uuid, isHide, isAdd));
               }
               return list;
            } finally {
               statement.close();
            }
         }
         default: {
            // Valid only when the first constructor built this object, since only that one stores
            // an EntryKind in owner.
            EntryKind kind = (EntryKind) this.owner;
            DeleteType deleteType = this.deleteType;
            int hidden = this.hidden ? 1 : 0;
            SQLiteStatement statement = ((SQLiteConnection) connection)
                  .prepare("select * from bookmark where uin=? and type=? and (name like ? or url like ?) and deleteType=? and isHide=?");
            try {
               statement.bindLong(1, uin);
               // The kind is stored as text, so it goes through the same converter that reads it
               // back in the loop.
               statement.bindText(2, InstallationStore.entryKindToText(kind));
               String pattern = this.argument;
               // Each placeholder needs its own binding, so the pattern is bound twice, to
               // positions 3 and 4. A null pattern makes both LIKE tests NULL, and no row matches.
               if (pattern == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindText(3, pattern);
               }
               if (pattern == null) {
                  statement.bindNull(4);
               } else {
                  statement.bindText(4, pattern);
               }
               // The two pattern slots shift the delete type and hidden flag to positions 5 and 6,
               // which must keep following the placeholder order in the SQL.
               statement.bindText(5, InstallationStore.deleteTypeToText(deleteType));
               statement.bindLong(6, hidden);
               int uinIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uin");
               int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
               int deleteTypeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deleteType");
               int nameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
               int urlIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
               int iconBgColorIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconBgColor");
               int parentIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parentId");
               int createTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createTime");
               int uuidIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uuid");
               int isHideIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isHide");
               int isAddIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isAdd");
               ArrayList<BookmarkEntity> list = new ArrayList<>();
               while (statement.step()) {
                  long rowUin = statement.getLong(uinIndex);
                  EntryKind type = InstallationStore.textToEntryKind(statement.getText(typeIndex));
                  DeleteType rowDeleteType = InstallationStore.textToDeleteType(statement.getText(deleteTypeIndex));
                  String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                  String url = statement.isNull(urlIndex) ? null : statement.getText(urlIndex);
                  int iconBgColor = (int) statement.getLong(iconBgColorIndex);
                  String parentId = statement.isNull(parentIdIndex) ? null : statement.getText(parentIdIndex);
                  long createTime = statement.getLong(createTimeIndex);
                  String uuid = statement.isNull(uuidIndex) ? null : statement.getText(uuidIndex);
                  boolean isHide = (int) statement.getLong(isHideIndex) != 0;
                  boolean isAdd = (int) statement.getLong(isAddIndex) != 0;
                  list.add(new BookmarkEntity(rowUin, type, rowDeleteType, name, url, iconBgColor, parentId, createTime, uuid, isHide, isAdd));
               }
               // Empty when no bookmark of this kind has a name or url matching the pattern.
               return list;
            } finally {
               statement.close();
            }
         }
      }
   }
}
