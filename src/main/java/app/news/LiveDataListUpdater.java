/*
 * Coroutine body that republishes a cached list of items on a NewsViewModel. e copies the captured
 * view model and list into a fresh instance, and invoke runs that instance with Unit. i wraps the
 * list in a NewsResponse flagged fromCache and hands it to the holder returned by
 * getListLiveData(). The step is skipped while the view model reports loading, and when the list
 * is null or empty.
 */
package app.news;

import app.widget.ObservableValue;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LiveDataListUpdater extends qb.h_2 implements Function2<Object, Object, Object> {
    public final Object $list;
    public final NewsViewModel this$0;

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LiveDataListUpdater(this.this$0, (List) this.$list, continuation);
    }

    public LiveDataListUpdater(NewsViewModel newsViewModel, List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = newsViewModel;
        this.$list = list;
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NewsViewModel newsViewModel = this.this$0;
        // The loading check comes first, so a cached list that arrives during a load is dropped
        // rather than queued.
        if (!newsViewModel.isLoading()) {
            Object list = this.$list;
            Collection collection = (Collection) list;
            if (!(collection == null || collection.isEmpty())) {
                ObservableValue listLiveData = newsViewModel.getListLiveData();
                NewsResponse newsResponse = new NewsResponse((List) list);
                // fromCache is set before the response is handed over, so any receiver sees it
                // already marked.
                newsResponse.fromCache = true;
                listLiveData.k(newsResponse);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveDataListUpdater) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }
}
