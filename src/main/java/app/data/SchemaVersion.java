package app.data;

public final class SchemaVersion implements MediaItemSource {
   @Override
   public final int schemaVersion() {
      // Constant 2 on every call; the class holds no state.
      return 2;
   }
}
