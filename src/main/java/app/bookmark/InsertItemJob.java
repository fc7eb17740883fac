/*
 * Coroutine body that inserts one record named by the captured string into the installation store;
 * the record it builds is a FOLDER-kind entity with the same field values InsertFolderJob uses.
 */
package app.bookmark;

import kotlinx.coroutines.CoroutineScope;
import app.browser.ads.NavigationManager;
import app.browser.ads.SessionManager;
import app.data.BookmarkEntity;
import app.util2.AppUtils;
import com.tools.web.hi.browser.db.RensaTro;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class InsertItemJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $name;

    public InsertItemJob(String str, Continuation continuation) {
        super(2, continuation);
        this.$name = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InsertItemJob(this.$name, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown before anything is inserted.
        kotlin.ResultKt.throwOnFailure(obj);
        // Each run reads the time and makes a new random UUID, so two runs with one name still
        // yield two entities with different UUID strings.
        RensaTro.lock.getInstance().installationStore().insert(new BookmarkEntity(SessionManager.getAccountId(), EntryKind.FOLDER, DeleteType.EXIST, this.$name, "", NavigationManager.getTintColor(AppUtils.getContext()), "0", System.currentTimeMillis(), java.util.UUID.randomUUID().toString(), false, false));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertItemJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
