package app.news;

import androidx.lifecycle.LiveData;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that hands a cached list to the list LiveData as a NewsResponse with fromCache
 * set.
 */
public final class LiveDataListUpdater extends qb.h_2 implements Function2 {
    public final Object $list;
    public final NewsViewModel this$0;

    @Override
    public final ob.c_2 e(Object obj, ob.c_2 continuation) {
        return new LiveDataListUpdater(this.this$0, (List) this.$list, continuation);
    }

    public LiveDataListUpdater(NewsViewModel newsViewModel, List list, ob.c_2 continuation) {
        super(2, continuation);
        this.this$0 = newsViewModel;
        this.$list = list;
    }

    @Override
    public final Object i(Object obj) {
        pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
        j6.b_2.q(obj);
        NewsViewModel newsViewModel = this.this$0;
        // Nothing is published while a load runs. A null or empty list also publishes nothing.
        if (!newsViewModel.isLoading()) {
            Object list = this.$list;
            Collection collection = (Collection) list;
            if (!(collection == null || collection.isEmpty())) {
                LiveData listLiveData = newsViewModel.getListLiveData();
                NewsResponse newsResponse = new NewsResponse((List) list);
                // Marks the response as cached data rather than a fresh result.
                newsResponse.fromCache = true;
                listLiveData.k(newsResponse);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance through e, so runs never share state.
        return ((LiveDataListUpdater) e((Lb.D_2) obj, (ob.c_2) obj2)).i(Unit.INSTANCE);
    }
}
