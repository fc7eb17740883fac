/*
 * Keeps the resume state for NewsPageCollector.buildAndSend. On resumption it records the result,
 * marks label and calls buildAndSend again with itself.
 */
package app.feed;

import app.data.remote.ApiResponse;
import app.weather.NewsPageCollector;
import java.util.ArrayList;

public final class LoadContinuation extends qb.c_2 {
   public Object result;
   public int label;
   public ArrayList items;
   public NewsPageCollector repo;
   public kotlin.jvm.internal.Ref.IntRef owner;
   public ApiResponse source;
   public final NewsPageCollector handler;

   public LoadContinuation(NewsPageCollector handler, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object i(Object result) {
      this.result = result;
      // Only the top bit is added; the lower bits of label stay as buildAndSend left them.
      this.label |= Integer.MIN_VALUE;
      return this.handler.buildAndSend(null, this);
   }
}
