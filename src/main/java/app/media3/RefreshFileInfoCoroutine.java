/*
 * Suspend lambda that refreshes the stored record for one file path from the file system. It finds
 * the record through the DataHub of the RensaTro.lock instance, reads the file's name, size and
 * modification time from disk, and saves the record. invoke runs a fresh copy immediately with the
 * same path.
 */
package app.media3;

import androidx.room.util.DBUtil;

import com.tools.web.hi.browser.db.RensaTro;
import com.tools.web.hi.browser.db.RensaTro_Impl;

import java.io.File;
import java.util.List;

import app.data.DataHub;
import app.data.FileListTask;
import app.data.MediaItem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshFileInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;

    public RefreshFileInfoCoroutine(String path, Continuation continuation) {
        super(2, continuation);
        this.path = path;
    }

    @Override
    public Continuation create(Object o, Continuation continuation) {
        return new RefreshFileInfoCoroutine(path, continuation);
    }

    @Override
    public Object invokeSuspend(Object o) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        DataHub hub =
            RensaTro.lock
            .getInstance()
            .dataHub();
        MediaItem c = hub.findFileByPath(path);
        // With no stored record for the path there is nothing to refresh, and the file is never
        // examined.
        if (c == null) return Unit.INSTANCE;

        File file = new File(path);
        // A missing path or a directory leaves the record as it was, so its old values are kept
        // rather than the zero that File.length would give.
        if (file.exists() && file.isFile()) {
            String name = file.getName();
            long size = file.length();
            long modified = file.lastModified();
            c.heightPx = modified;
            c.setSize(size);
            c.setFileName(name);
            List listOf = kotlin.collections.CollectionsKt.listOf(c);
            FileListTask lambda =
                new FileListTask(hub, listOf, 0);
            // With isReadOnly false and inTransaction true, Room's performBlocking runs the
            // FileListTask over the one-item list inside a write transaction.
            DBUtil.performBlocking((RensaTro_Impl) hub.getPrimary(), false, true, lambda);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return (
             (RefreshFileInfoCoroutine)
            create(
                 o,
                 (Continuation) o2)
        )
        .invokeSuspend(Unit.INSTANCE);
    }
}
