/*
 * Runs one download action for a list item: it either cancels the stream's tasks or starts a
 * download, then publishes the new status and clears the menu's loading flag. Both ObjectRefs are
 * read only when the body runs, and at that point they must hold a ProgressInfo and a StreamInfo.
 */
package app.download4;

import androidx.fragment.app.FragmentActivity;
import app.widget.ObservableValue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.download.DownloadHelper;
import app.media.ProgressInfo;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import app.data.StreamInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ObjectRef itemsFlow;
   public final ObjectRef stateFlow;
   public final FragmentActivity fragment;
   public final TabItem viewModel;
   public final MenuState state;

   public FetchCoroutine(ObjectRef objectRef, ObjectRef objectRef2, FragmentActivity fragment, TabItem viewModel, MenuState state, Continuation completion) {
      super(2, completion);
      this.itemsFlow = objectRef;
      this.stateFlow = objectRef2;
      this.fragment = fragment;
      this.viewModel = viewModel;
      this.state = state;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      TabItem viewModel = this.viewModel;
      MenuState state = this.state;
      // Each launch gets a fresh instance that shares the same refs, activity, item and menu
      // state.
      return new FetchCoroutine(this.itemsFlow, this.stateFlow, this.fragment, viewModel, state, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      ObjectRef itemsFlow = this.itemsFlow;
      ProgressInfo progress = (ProgressInfo) itemsFlow.element;
      // Nothing happens when the status is already 1, but the loading flag below is still cleared.
      if (progress.getStatus() != 1) {
         StreamInfo stream = (StreamInfo) this.stateFlow.element;
         // A retryLimit of 2 cancels the stream's tasks, and any other value starts a download
         // with the stream's subtitle and language. Both branches set the status to 1 first.
         if (stream.retryLimit == 2) {
            progress.setStatus(1);
            Byte[] lock = DownloadHelper.lock;
            DownloadHelper.cancelTasks(stream.state);
         } else {
            progress.setStatus(1);
            Byte[] lock = DownloadHelper.lock;
            String subtitle = stream.subtitle;
            String language = stream.language;
            DownloadHelper.startDownloadWithDefaults(this.fragment, subtitle, language, progress);
         }

         // The item's observable status receives the status read back from the ref after the
         // branch.
         ObservableValue status = this.viewModel.getStatus();
         status.k(((ProgressInfo) itemsFlow.element).getStatus());
      }

      this.state.loading = false;
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The body has no suspension point, so one invoke runs it to the end.
      return ((FetchCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }
}
