/*
 * Suspended state for DownloadViewModel.prepareAndShowCopyright. On resumption it stores the
 * value, sets the label's top bit, and calls the method again with null arguments and itself, so
 * the method continues where it stopped.
 */
package app.download4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineWrapper extends ContinuationImpl {
   public DownloadViewModel owner;
   public final DownloadViewModel store;
   public Object value;
   public int label;

   public CoroutineWrapper(DownloadViewModel store, Continuation completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      this.label |= Integer.MIN_VALUE;
      return this.store.prepareAndShowCopyright(null, null, this);
   }
}
