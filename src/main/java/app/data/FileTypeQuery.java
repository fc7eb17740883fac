/*
 * Runs one of two fixed statements against the filedata table for a single type value, on the
 * SQLiteConnection passed to invoke. Kind 0 selects every row with that type, maps each onto a new
 * MediaItem and returns them in an ArrayList; any other kind deletes those rows and returns null.
 * The type is bound as the only parameter, and each call prepares and closes its own statement.
 */
package app.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class FileTypeQuery implements Function1 {
    // 0 loads the records of the type, any other value deletes them
    public final int kind;
    /**
     * Widened to long when bound, since the statement takes integer parameters as long.
     */
    public final int type;

    public FileTypeQuery(int mediaType, int kind) {
        this.kind = kind;
        this.type = mediaType;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        try {
            switch (this.kind) {
                case 0: {
                    SQLiteConnection _connection = (SQLiteConnection) p0;
                    // select * returns every column, and the loop below reads them by name, so
                    // filedata must have all twelve looked-up columns or getColumnIndexOrThrow
                    // fails.
                    SQLiteStatement _stmt = _connection.prepare("select * from filedata where type = ?");
                    long value = this.type;
                    try {
                        // The type is bound at position 1 before any step, so the first step
                        // already runs with it in place.
                        _stmt.bindLong(1, value);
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
                        // Rows are mapped in the order the statement returns them; when no row has
                        // the type, the list stays empty rather than null.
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
                        _stmt.close();
                    }
                }
                default: {
                    SQLiteConnection _connection = (SQLiteConnection) p0;
                    SQLiteStatement _stmt2 = _connection.prepare("delete from filedata where type = ?");
                    long value = this.type;
                    try {
                        _stmt2.bindLong(1, value);
                        // A single step runs the delete; the number of removed rows is not read,
                        // and a type with no rows leaves the table unchanged without error.
                        _stmt2.step();
                    } finally {
                        _stmt2.close();
                    }
                    // Reached only after the finally block has closed the statement; the delete
                    // kind gives the caller no value.
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Passes the original throwable on unchanged, checked ones included.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the throwable passes through as is; the RuntimeException return
     * type exists only so the call site can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
