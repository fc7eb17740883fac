/*
 * Coroutine body that moves a batch of bookmark records into one folder: it writes the target name
 * into every record, saves them in a single update call, then reloads the current folder so the
 * list reflects the change.
 */
package app.bookmark;

import kotlinx.coroutines.CoroutineScope;
import app.data.BookmarkEntity;
import com.tools.web.hi.browser.db.RensaTro;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RenameItemsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<BookmarkEntity> $records;
    public final String $targetName;
    public final BookmarkViewModel viewModel;

    public RenameItemsJob(List<BookmarkEntity> list, String str, BookmarkViewModel bookmarkViewModel, Continuation continuation) {
        super(2, continuation);
        this.$records = list;
        this.$targetName = str;
        this.viewModel = bookmarkViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RenameItemsJob(this.$records, this.$targetName, this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The entities in the captured list are changed in place, so the caller's objects carry
        // the new folder name too.
        for (BookmarkEntity bookmarkEntity : this.$records) {
            bookmarkEntity.setFolderName(this.$targetName);
        }
        // Saving comes before the reload so the reload reads the updated records; an empty list
        // still runs both update and reload.
        RensaTro.lock.getInstance().installationStore().update(this.$records);
        // Both parameters take their defaults: the current folder, without the loading state.
        this.viewModel.reloadCurrentFolder();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RenameItemsJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
