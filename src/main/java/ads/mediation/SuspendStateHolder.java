/*
 * Keeps the suspended state of ByteFormatter.format so the call can resume. invokeSuspend saves
 * the result, sets the label's top bit to mark a resumption, and re-enters format with a null
 * first argument.
 */
package ads.mediation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import format.ByteFormatter;

import java.util.Iterator;

public final class SuspendStateHolder extends ContinuationImpl {
   public Object result;
   public Iterator iterator;
   public NewsAdapter state;
   public int label;

   public SuspendStateHolder(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ByteFormatter.format(null, this);
   }
}
