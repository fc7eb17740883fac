/*
 * Coroutine body that turns one bookmark entity into a shortcut: it derives a category from the
 * entity's url, then hands type, url, title and category to NavigationManager.addShortcut and
 * returns whatever that call returns.
 */
package app.bookmark;

import kotlinx.coroutines.CoroutineScope;
import app.browser.ads.CategoryMap;
import app.browser.ads.NavigationManager;
import app.data.BookmarkEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BuildRecordJob extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // Rethrows if the resumed value is a failure, so a failed start never reaches addShortcut.
        kotlin.ResultKt.throwOnFailure(obj);
        // The category is worked out once from the url and passed for both category arguments.
        String categoryFor = CategoryMap.categoryFor(this.$item.getUrl());
        // The type is passed as its enum ordinal, so reordering that enum changes the number sent.
        return NavigationManager.addShortcut(this.$item.getType().ordinal(), this.$item.getUrl(), this.$item.getTitle(), categoryFor, categoryFor);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BuildRecordJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
