/*
 * Holds resume state for NewsPageCollector.buildAndSend, like LoadContinuation but with value in
 * place of result. i stores the value, sets the top bit of label and calls buildAndSend with
 * itself.
 */
package app.feed;

import app.data.remote.ApiResponse;
import app.weather.NewsPageCollector;
import java.util.ArrayList;

public final class RepoContinuation extends qb.c_2 {
   public ApiResponse source;
   public ArrayList items;
   public int label;
   public NewsPageCollector repo;
   public Object value;
   public final NewsPageCollector function;

   public RepoContinuation(NewsPageCollector function, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.function = function;
   }

   @Override
   public final Object i(Object value) {
      this.value = value;
      // Only the top bit is added; the lower bits of label stay as they were.
      this.label |= Integer.MIN_VALUE;
      return this.function.buildAndSend(null, this);
   }
}
