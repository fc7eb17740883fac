/*
 * Loads one page of MediaItem rows for a caller-supplied SQL query on the SQLiteConnection passed
 * to invoke. The set values are bound first from position 1 onwards, then three numbers placed by
 * argStart and offset follow, and every row is mapped onto a new MediaItem in an ArrayList. Each
 * call prepares and closes its own statement, and any throwable leaves unchanged through
 * sneakyThrow.
 */
package app.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class PagedFileRecordQuery implements Function1 {
    public final String query;
    public final Set<String> args;
    /**
     * The three paging values are bound at argStart + 1 to argStart + 3, so query needs
     * placeholders at exactly those positions.
     */
    public final int argStart;
    /**
     * Bound unchanged at the middle of the three paging positions.
     */
    public final int offset;

    public PagedFileRecordQuery(String query, Set<String> args, int argStart, int offset) {
        this.query = query;
        this.args = args;
        this.argStart = argStart;
        this.offset = offset;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            SQLiteConnection _connection = (SQLiteConnection) obj;
            Set<String> it = this.args;
            int i = this.argStart;
            int i2 = this.offset;
            String query = this.query;
            SQLiteStatement _stmt = _connection.prepare(query);
            try {
                Iterator<String> it2 = it.iterator();
                // Positions start at 1 and advance once per set value, with null values bound as
                // SQL NULL.
                int index = 1;
                while (it2.hasNext()) {
                    String value = it2.next();
                    if (value == null) {
                        _stmt.bindNull(index);
                    } else {
                        _stmt.bindText(index, value);
                    }
                    index++;
                }
                // Paging arguments follow the set arguments
                _stmt.bindLong(i + 1, 50);
                // With two set values and argStart 2, the text values take positions 1 and 2, then
                // 50 goes to 3, offset to 4 and 50 again to 5.
                _stmt.bindLong(i + 2, i2);
                _stmt.bindLong(i + 3, 50);
                // Indexes are found once before the loop, and a missing column makes
                // getColumnIndexOrThrow fail before any row is read.
                int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                int fileTypeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileType");
                int pathIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
                int fileNameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileName");
                int sizeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
                int playedIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "played");
                int durationIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
                int createTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                int modifyTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifyTime");
                int lastPlayIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastpPlay");
                int mediaIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId");
                ArrayList arrayList = new ArrayList();
                // Rows are mapped in the order the statement returns them; a page with no rows
                // yields an empty list.
                while (_stmt.step()) {
                    app.data.MediaItem mediaItem = new app.data.MediaItem();
                    mediaItem.setMediaId(_stmt.isNull(idIndex) ? null : Long.valueOf(_stmt.getLong(idIndex)));
                    mediaItem.setType((int) _stmt.getLong(typeIndex));
                    mediaItem.setTitle(_stmt.isNull(fileTypeIndex) ? null : _stmt.getText(fileTypeIndex));
                    mediaItem.setPath(_stmt.isNull(pathIndex) ? null : _stmt.getText(pathIndex));
                    mediaItem.setFileName(_stmt.isNull(fileNameIndex) ? null : _stmt.getText(fileNameIndex));
                    mediaItem.setSize(_stmt.getLong(sizeIndex));
                    mediaItem.setAddedTime(_stmt.getLong(playedIndex));
                    mediaItem.setModifiedTime(_stmt.getLong(durationIndex));
                    mediaItem.widthPx = _stmt.getLong(createTimeIndex);
                    mediaItem.heightPx = _stmt.getLong(modifyTimeIndex);
                    mediaItem.setDurationMs(_stmt.getLong(lastPlayIndex));
                    mediaItem.setLastPosition(_stmt.getLong(mediaIdIndex));
                    arrayList.add(mediaItem);
                }
                return arrayList;
            } finally {
                // The statement is closed after the list is built, or after any bind, lookup or
                // step fails.
                _stmt.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The erased cast lets the original throwable, checked or not, leave invoke unwrapped; the
     * RuntimeException return type only lets the caller write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
