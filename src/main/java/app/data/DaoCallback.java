package app.data;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of the dao's adapters with the item on the given SQLiteConnection connection.
 */
public final class DaoCallback implements Function1 {
   // selects which of the dao's adapters is run
   public final int operation;
   public final DownloadDao dao;
   public final StreamInfo item;

   public DaoCallback(DownloadDao dao, StreamInfo item, int operation) {
      this.operation = operation;
      this.dao = dao;
      this.item = item;
   }

   /**
    * Operation 0 inserts, 1 runs the delete adapter, any other value the update adapter; every
    * branch returns null.
    */
   @Override
   public final Object invoke(Object connection) {
      int operation = this.operation;
      SQLiteConnection database = (SQLiteConnection)connection;
      switch(operation) {
         case 0:
            ((DeferredDeeplinkListener)this.dao.insertAdapter).insert(database, this.item);
            return null;
         case 1:
            ((AdRevenueTracker)this.dao.deleteAdapter).handle(database, this.item);
            return null;
         default:
            ((AdRevenueTracker)this.dao.updateAdapter).handle(database, this.item);
            return null;
      }
   }
}
