package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.settings.AppSettings;

public final class ActionRunner implements Function0 {
   public final int mode;
   public final FeedViewModel viewModel;

   public ActionRunner(FeedViewModel viewModel, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      // Mode 0 delegates to onRefresh. Any other mode re-enables refresh and reloads with an empty
      // query, but only while AppSettings reports available.
      switch(this.mode) {
      case 0:
         return FeedViewModel.onRefresh(this.viewModel);
      default:
         if(AppSettings.isAvailable()) {
            FeedViewModel viewModel = this.viewModel;
            viewModel.getRefreshEnabled().l(Boolean.TRUE);
            viewModel.load("");
         }

         return Unit.INSTANCE;
      }
   }
}
