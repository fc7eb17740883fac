/*
 * Writes a download's size, progress, state and average speed into every downloadfile row whose
 * url and fileName both match, and returns how many rows changed.
 */
package app.data;

import app.util2.AppUtils;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class DownloadProgressUpdate implements Function1 {
   public final long downloadSize;
   public final int progress;
   public final int state;
   public final String averageSpeed;
   public final String url;
   public final String fileName;

   public DownloadProgressUpdate(long downloadSize, int progress, int state, String averageSpeed, String url, String fileName) {
      this.downloadSize = downloadSize;
      this.progress = progress;
      this.state = state;
      this.averageSpeed = averageSpeed;
      this.url = url;
      this.fileName = fileName;
   }

   @Override
   public final Object invoke(Object connection) {
      SQLiteConnection database = (SQLiteConnection)connection;
      // Positions 1 to 4 are the new values and positions 5 and 6 are the filter, so the bind
      // order below must follow this string.
      SQLiteStatement statement = database.prepare("update downloadfile set downloadSize = (?), progress = (?), state = (?),averageSpeed = (?) where url = (?) and fileName = (?)");
      try {
         statement.bindLong(1, this.downloadSize);
         statement.bindLong(2, this.progress);
         statement.bindLong(3, this.state);
         String averageSpeed = this.averageSpeed;
         // A null speed stores NULL in the column.
         if (averageSpeed == null) {
            statement.bindNull(4);
         } else {
            statement.bindText(4, averageSpeed);
         }

         String url = this.url;
         // A null url or fileName binds NULL, and `= NULL` is never true in SQL, so the update
         // changes no row and the result is 0.
         if (url == null) {
            statement.bindNull(5);
         } else {
            statement.bindText(5, url);
         }

         String fileName = this.fileName;
         if (fileName == null) {
            statement.bindNull(6);
         } else {
            statement.bindText(6, fileName);
         }

         // One step runs the update; an update yields no result rows, so the return value of step
         // is not used.
         statement.step();
         // number of rows changed by the update
         return AppUtils.changedRows(database);
      } finally {
         // Runs in finally, so the statement is released even when a bind or the step throws.
         statement.close();
      }
   }
}
