/*
 * Coroutine body that fills a history entry's image, menu and selection objects from its entity's
 * URL and rating, with the same rules LoadStatusJob uses for news entries. A null or empty URL
 * leaves all three untouched.
 */
package app.feed;

import app.transform.CoverTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateTitleJob extends qb.h_2 implements Function2<Object, Object, Object> {
    public final HistoryEntryItem this$0;

    public UpdateTitleJob(HistoryEntryItem historyEntryItem, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = historyEntryItem;
    }

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UpdateTitleJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UpdateTitleJob) e(obj, (kotlin.coroutines.Continuation) continuation)).i(Unit.INSTANCE);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        HistoryEntryItem historyEntryItem = this.this$0;
        String url = historyEntryItem.getEntity().getUrl();
        if (url != null && url.length() != 0) {
            Float rating = historyEntryItem.getEntity().getRating();
            // Worked cases: a rating of null or 1.5 gives the URL to getImageUrl and null to the
            // other two, while 1.0, 0.5 or NaN gives the URL, a new CoverTransformation and the
            // URL again. Each call reads the URL from the entity again rather than using the local
            // that was checked.
            if (rating == null || rating.floatValue() > 1.0f) {
                historyEntryItem.getImageUrl().l(historyEntryItem.getEntity().getUrl());
                historyEntryItem.getMenuState().l(null);
                historyEntryItem.getSelectionState().l(null);
            } else {
                historyEntryItem.getImageUrl().l(historyEntryItem.getEntity().getUrl());
                historyEntryItem.getMenuState().l(new CoverTransformation());
                historyEntryItem.getSelectionState().l(historyEntryItem.getEntity().getUrl());
            }
        }
        return Unit.INSTANCE;
    }
}
