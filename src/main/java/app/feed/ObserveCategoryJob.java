package app.feed;

import app.base.BaseActivity;
import app.translate.ObserverAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ObserveCategoryJob extends qb.h_2 implements Function2<Object, Object, Object> {
    public final NewsListViewModel this$0;

    public ObserveCategoryJob(NewsListViewModel newsListViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = newsListViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies keep the same view model.
        return new ObserveCategoryJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ObserveCategoryJob) e(obj, (kotlin.coroutines.Continuation) continuation)).i(Unit.INSTANCE);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NewsListViewModel newsListViewModel = this.this$0;
        // Host can be null; then the job ends without touching the error state, and no
        // RatingPromptCallback is created.
        BaseActivity host = newsListViewModel.getParent().getHost();
        if (host != null) {
            newsListViewModel.getError().f(host, new ObserverAdapter(16, new RatingPromptCallback(newsListViewModel, 1)));
        }
        return Unit.INSTANCE;
    }
}
