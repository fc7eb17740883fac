/*
 * Pushes a loaded page into a PageListViewModel. items goes to the section list, a copy of extra
 * is posted to the page live data, and the model is marked paused. invoke builds a fresh instance
 * through e with the given continuation and runs i once.
 */
package app.feed;

import app.widget.DiffList;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveItemsCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
   public final ArrayList extra;
   public final ArrayList items;
   public final PageListViewModel viewModel;

   public SaveItemsCoroutine(PageListViewModel viewModel, ArrayList items, ArrayList extra, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.items = items;
      this.extra = extra;
   }

   @Override
   public final kotlin.coroutines.Continuation e(Object value, kotlin.coroutines.Continuation completion) {
      return new SaveItemsCoroutine(this.viewModel, this.items, this.extra, completion);
   }

   @Override
   public final Object i(Object value) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(value);
      PageListViewModel viewModel = this.viewModel;
      DiffList sectionItems = viewModel.getSectionItems();
      sectionItems.setItems(this.items, false);
      // new ArrayList copies extra, so later changes to the captured list do not alter the posted
      // value.
      viewModel.getPageLiveData().postValue(new ArrayList(this.extra));
      // Paused is set to true after both updates, on every run.
      viewModel.setPaused(true);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SaveItemsCoroutine)this.e((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).i(Unit.INSTANCE);
   }
}
