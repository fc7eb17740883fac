package app.data;

/** The first row of a news list: the today-in-history header (view type 2). */
public final class SchemaVersion implements ListEntry {
   @Override
   public final int getViewType() {
      // Constant 2 on every call; the class holds no state.
      return 2;
   }
}
