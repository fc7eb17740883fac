/*
 * Handles the outcome for one item of a batch. Each call removes its item and that item's entity
 * from the NewsFeedViewModel and counts down a shared counter. The call that brings the counter to
 * zero shows a toast and dismisses the dialog. remaining and hasErrors are Ref objects, so several
 * callbacks can read and update the same values.
 */
package app.feed;

import app.browser.ads.ToastHelper;
import app.dialogs.LoadingDialog2;
import app.media3.MediaItemViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DismissCallback implements Function1 {
   public final MediaItemViewModel item;
   public final kotlin.jvm.internal.Ref.IntRef remaining;
   public final LoadingDialog2 dialog;
   public final kotlin.jvm.internal.Ref.BooleanRef hasErrors;
   public final NewsFeedViewModel source;

   public DismissCallback(kotlin.jvm.internal.Ref.BooleanRef hasErrors, NewsFeedViewModel source, MediaItemViewModel item, kotlin.jvm.internal.Ref.IntRef remaining, LoadingDialog2 dialog) {
      this.hasErrors = hasErrors;
      this.source = source;
      this.item = item;
      this.remaining = remaining;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object succeeded) {
      // A false argument clears the shared flag, and nothing here sets it back, so one such call
      // decides which toast appears at the end.
      if(!((Boolean)succeeded).booleanValue()) {
         this.hasErrors.element = false;
      }

      NewsFeedViewModel source = this.source;
      source.getItems().remove(this.item);
      source.getIdSet().remove(this.item.getEntity());
      // Only the call that makes remaining exactly zero finishes the batch; starting from 3, that
      // is the third call. A count starting at 0 goes to -1 and never finishes.
      int left = this.remaining.element - 1;
      this.remaining.element = left;
      if(left == 0) {
         source.getItemCount().l(Integer.valueOf(2));
         if(this.hasErrors.element) {
            ToastHelper.toastRes(2131952174);
         } else {
            ToastHelper.toastRes(2131952173);
         }

         this.dialog.dismiss();
      }

      return Unit.INSTANCE;
   }
}
