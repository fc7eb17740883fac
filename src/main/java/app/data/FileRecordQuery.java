/*
 * Runs one SQL statement, given as text, on the SQLiteConnection passed to invoke. Every value in
 * args is bound as a parameter first, and then kind picks how the result is read: kind 0 returns a
 * single int, and any other kind maps each row onto a new MediaItem and returns them in an
 * ArrayList. Each call prepares and closes its own statement, so the instance keeps no state
 * between calls. Any throwable leaves invoke unchanged through sneakyThrow.
 */
package app.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class FileRecordQuery implements Function1 {
    // 0 reads a single count, any other value loads the matching file records
    public final int kind;
    /**
     * Must have a placeholder for each position from 1 to args.size(), since every set value is
     * bound.
     */
    public final String query;
    /**
     * Values are bound in the set's iteration order, so the placeholder order in query has to
     * follow that order; a null element is bound as SQL NULL.
     */
    public final Set<String> args;

    public FileRecordQuery(String query, Set<String> args, int kind) {
        this.kind = kind;
        this.query = query;
        this.args = args;
    }

    /**
     * The argument is cast to SQLiteConnection, so anything else fails with ClassCastException;
     * kind 0 returns a boxed Integer and other kinds return an ArrayList of MediaItem.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        try {
            switch (this.kind) {
                case 0: {
                    Set<String> args = this.args;
                    SQLiteConnection _connection = (SQLiteConnection) p0;
                    SQLiteStatement _stmt = _connection.prepare(this.query);
                    try {
                        Iterator<String> it = args.iterator();
                        // SQLite positions start at 1, so with args {a, b} in that order, a goes
                        // to 1 and b to 2.
                        int index = 1;
                        while (it.hasNext()) {
                            String value = it.next();
                            if (value == null) {
                                _stmt.bindNull(index);
                            } else {
                                _stmt.bindText(index, value);
                            }
                            index++;
                        }
                        // First column of the first row, or 0 when there is no row
                        return _stmt.step() ? (int) _stmt.getLong(0) : 0;
                    } finally {
                        // Closing in finally releases the statement whether the count is returned
                        // or a bind or step throws.
                        _stmt.close();
                    }
                }
                default: {
                    Set<String> args = this.args;
                    SQLiteConnection _connection = (SQLiteConnection) p0;
                    SQLiteStatement _stmt2 = _connection.prepare(this.query);
                    try {
                        Iterator<String> it = args.iterator();
                        int index = 1;
                        while (it.hasNext()) {
                            String value = it.next();
                            if (value == null) {
                                _stmt2.bindNull(index);
                            } else {
                                _stmt2.bindText(index, value);
                            }
                            index++;
                        }
                        // Each index is looked up once before the loop, and getColumnIndexOrThrow
                        // fails if the result lacks a column of that name, so the query must
                        // select all twelve of them.
                        int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "id");
                        int typeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "type");
                        int fileTypeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "fileType");
                        int pathIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "path");
                        int fileNameIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "fileName");
                        int sizeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "size");
                        int playedIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "played");
                        int durationIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "duration");
                        int createTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "createTime");
                        int modifyTimeIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "modifyTime");
                        int lastPlayIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "lastpPlay");
                        int mediaIdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "mediaId");
                        ArrayList arrayList = new ArrayList();
                        // With no rows the loop never runs, and an empty list, not null, is
                        // returned.
                        while (_stmt2.step()) {
                            app.data.MediaItem mediaItem = new app.data.MediaItem();
                            // Only id, fileType, path and fileName are checked with isNull and can
                            // become null; the other columns are read straight as numbers.
                            mediaItem.setMediaId(_stmt2.isNull(idIndex) ? null : Long.valueOf(_stmt2.getLong(idIndex)));
                            mediaItem.setType((int) _stmt2.getLong(typeIndex));
                            mediaItem.setTitle(_stmt2.isNull(fileTypeIndex) ? null : _stmt2.getText(fileTypeIndex));
                            mediaItem.setPath(_stmt2.isNull(pathIndex) ? null : _stmt2.getText(pathIndex));
                            mediaItem.setFileName(_stmt2.isNull(fileNameIndex) ? null : _stmt2.getText(fileNameIndex));
                            mediaItem.setSize(_stmt2.getLong(sizeIndex));
                            mediaItem.setAddedTime(_stmt2.getLong(playedIndex));
                            mediaItem.setModifiedTime(_stmt2.getLong(durationIndex));
                            mediaItem.widthPx = _stmt2.getLong(createTimeIndex);
                            mediaItem.heightPx = _stmt2.getLong(modifyTimeIndex);
                            mediaItem.setDurationMs(_stmt2.getLong(lastPlayIndex));
                            mediaItem.setLastPosition(_stmt2.getLong(mediaIdIndex));
                            arrayList.add(mediaItem);
                        }
                        return arrayList;
                    } finally {
                        _stmt2.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only tells the compiler that this branch ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the same throwable, checked or not, leaves unwrapped
     * even though invoke declares no checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
