/*
 * Applies one loaded page to a FeedViewModel: an empty query replaces the items, and any other
 * query appends to them. The count, counter, current token and empty flag are then updated from
 * the captured values. invoke builds a fresh instance through e with the given continuation and
 * runs i once with Unit. i has no suspension point, so it runs to its end in that call.
 */
package app.feed;

import app.data.remote.ApiResponse;
import app.data.remote.TokenObjectList;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadResultCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
   public final ArrayList items;
   public final String query;
   public final kotlin.jvm.internal.Ref.IntRef result;
   public final ApiResponse source;
   public final FeedViewModel viewModel;

   public LoadResultCoroutine(String query, FeedViewModel viewModel, ArrayList items, kotlin.jvm.internal.Ref.IntRef result, ApiResponse source, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.query = query;
      this.viewModel = viewModel;
      this.items = items;
      this.result = result;
      this.source = source;
   }

   /**
    * Copies every captured field into the new instance; the value argument is not read.
    */
   @Override
   public final kotlin.coroutines.Continuation e(Object value, kotlin.coroutines.Continuation completion) {
      String query = this.query;
      FeedViewModel viewModel = this.viewModel;
      ArrayList items = this.items;
      kotlin.jvm.internal.Ref.IntRef result = this.result;
      ApiResponse source = this.source;
      return new LoadResultCoroutine(query, viewModel, items, result, source, completion);
   }

   @Override
   public final Object i(Object value) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(value);
      int queryLength = this.query.length();
      FeedViewModel viewModel = this.viewModel;
      // A length of 0 clears the list first, so it ends up holding exactly this page. Otherwise
      // the page is added after what is already shown: 20 existing items plus 10 new ones make 30.
      if(queryLength == 0) {
         viewModel.getItems().clear();
      }

      viewModel.getItems().addAll(this.items);
      viewModel.setCount(this.result.element);
      ApiResponse source = this.source;
      TokenObjectList data;
      ArrayList objects;
      if(source != null) {
         // getData() is cast to TokenObjectList, so any other data type throws ClassCastException
         // here.
         data = (TokenObjectList)source.getData();
      } else {
         data = null;
      }

      if(data != null) {
         objects = data.getObjects();
      } else {
         objects = null;
      }

      int size;
      if(objects != null) {
         size = objects.size();
      } else {
         size = 0;
      }

      // A null source, null data, a null object list or an empty one all give size 0. That puts 3
      // into the counter and leaves the current token as it was. Any other size puts 0 in and
      // replaces the token.
      if(size == 0) {
         viewModel.getCounter().k(new Integer(3));
      } else {
         viewModel.getCounter().k(new Integer(0));
         TokenObjectList tokenData;
         if(source != null) {
            tokenData = (TokenObjectList)source.getData();
         } else {
            tokenData = null;
         }

         String token;
         if(tokenData != null) {
            token = tokenData.getToken();
         } else {
            token = null;
         }

         // A missing token is stored as an empty string rather than null.
         if(token == null) {
            token = "";
         }

         viewModel.setCurrentToken(token);
      }

      // The empty flag is set to false on both branches.
      viewModel.getEmptyFlag().k(Boolean.FALSE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((LoadResultCoroutine)this.e((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).i(Unit.INSTANCE);
   }
}
