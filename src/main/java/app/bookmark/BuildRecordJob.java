package app.bookmark;

import Lb.CoroutineScope;
import app.browser.ads.CategoryMap;
import app.browser.ads.NavigationManager;
import app.data.BookmarkEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ob.Continuation;
import pb.CoroutineSingletons;
import qb.SuspendLambda;

/**
 * Coroutine body that turns a bookmark entity into a shortcut.
 */
public final class BuildRecordJob extends SuspendLambda implements Function2 {
    public final BookmarkEntity $item;

    public BuildRecordJob(BookmarkEntity bookmarkEntity, Continuation continuation) {
        super(2, continuation);
        this.$item = bookmarkEntity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BuildRecordJob(this.$item, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        j6.b_2.q(obj);
        // The category is worked out once from the title and passed for both category arguments.
        String categoryFor = CategoryMap.categoryFor(this.$item.getTitle());
        // Returns what addShortcut gives back, not Unit, so callers get the shortcut result.
        return NavigationManager.addShortcut(this.$item.getType(), this.$item.getTitle(), this.$item.getUrl(), categoryFor, categoryFor);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BuildRecordJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
