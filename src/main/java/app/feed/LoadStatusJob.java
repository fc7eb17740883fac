/*
 * Coroutine body that fills a news entry's image, menu and selection objects from its entity's URL
 * and rating. Nothing changes when the URL is null or empty. Otherwise getImageUrl always receives
 * the URL, and the rating decides what the other two receive.
 */
package app.feed;

import app.transform.CoverTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadStatusJob extends qb.h_2 implements Function2<Object, Object, Object> {
    public final NewsEntryItem this$0;

    public LoadStatusJob(NewsEntryItem newsEntryItem, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = newsEntryItem;
    }

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadStatusJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoadStatusJob) e(obj, (kotlin.coroutines.Continuation) continuation)).i(Unit.INSTANCE);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NewsEntryItem newsEntryItem = this.this$0;
        String url = newsEntryItem.getEntity().getUrl();
        if (url != null && url.length() != 0) {
            Float rating = newsEntryItem.getEntity().getRating();
            // A null rating or one above 1.0 gives null to the menu and selection objects; 1.0 or
            // less, including 0 and negatives, gives them a new CoverTransformation and the URL.
            // For example, 1.5 takes the first branch and 1.0 the second, and NaN also takes the
            // second because the comparison is false.
            if (rating == null || rating.floatValue() > 1.0f) {
                newsEntryItem.getImageUrl().l(newsEntryItem.getEntity().getUrl());
                newsEntryItem.getMenuState().l(null);
                newsEntryItem.getSelectionState().l(null);
            } else {
                newsEntryItem.getImageUrl().l(newsEntryItem.getEntity().getUrl());
                newsEntryItem.getMenuState().l(new CoverTransformation());
                newsEntryItem.getSelectionState().l(newsEntryItem.getEntity().getUrl());
            }
        }
        return Unit.INSTANCE;
    }
}
