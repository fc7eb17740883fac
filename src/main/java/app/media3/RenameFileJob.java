/*
 * Runs the rename's write-access request as a two-argument coroutine body. invoke builds a fresh
 * copy through create and runs invokeSuspend on it, which records the file and item and then hands
 * the dialog and the request to the UI thread. The body never suspends and returns Unit at once,
 * while the request waits on the UI thread.
 */
package app.media3;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.IntentSender;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import app.data.MediaItem;
import app.dialogs.LoadingDialog2;
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Renames a file the app may not write to directly: the file's media row goes into renamedFiles
 * and the item into the screen's pending items, and the user is asked for write access to it
 * (request 1001). On consent MediaFileAllActivity moves the pending item to its pendingFilePath.
 */
public final class RenameFileJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ArrayList<Object> renamedFiles;
    public final MediaItem item;
    public final MediaFileAllActivity activity;

    public RenameFileJob(ArrayList<Object> renamedFiles, MediaItem item, MediaFileAllActivity activity, Continuation continuation) {
        // The 2 is the body's arity: the scope and the continuation.
        super(2, continuation);
        this.renamedFiles = renamedFiles;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each start gets its own copy, sharing the same list, item and activity.
        return new RenameFileJob(this.renamedFiles, this.item, this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here before any work is done.
        ResultKt.throwOnFailure(obj);
        Long id = item.getMediaId();
        // Without a media id no content URI is added, yet the item still joins the pending items
        // below.
        if (id != null) {
            renamedFiles.add(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id));
        }
        activity.getPendingItems().add(item);
        activity.runOnUiThread(() -> {
            LoadingDialog2 dialog = activity.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // On an empty list the dialog still closes, but no write request is made.
            if (renamedFiles.isEmpty()) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            for (Object uri : renamedFiles) {
                uris.add((Uri) uri);
            }
            // The request covers every URI in the list, including any added before this run.
            PendingIntent request = MediaStore.createWriteRequest(activity.getContentResolver(), uris);
            try {
                // The consent comes back to the activity's result handler under request code 1001.
                activity.startIntentSenderForResult(request.getIntentSender(), 1001, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        });
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((RenameFileJob) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
