/*
 * Suspend lambda that publishes a directory to a TrackViewModel. If the list in the shared
 * ObjectRef is empty, it shows a no-files toast. Otherwise it lists the directory at path again
 * and pushes the files, then the path, into the view model's LiveData.
 */
package app.download;

import java.io.File;
import java.util.List;

import files.FileUtils;
import app.result.ResultUtils;
import com.tools.web.hi.browser.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;
import app.browser.ads.ToastHelper;

public final class LoadDirectoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectRef list;
    public final TrackViewModel owner;
    public final String path;

    /**
     * The parameter order (model, path, continuation, ref) differs from the field order, and
     * create follows it, so keep the two in step.
     */
    public LoadDirectoryCoroutine(TrackViewModel trackViewModel, String str, Continuation continuation2, ObjectRef objectRef) {
        super(2, continuation2);
        this.list = objectRef;
        this.owner = trackViewModel;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LoadDirectoryCoroutine(this.owner, this.path, continuation2, this.list);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // Only the emptiness of the shared list is checked; the published files come from a new
        // listing.
        if (((List) this.list.element).isEmpty()) {
            ToastHelper.toastRes(R.string.tr_error_no_files_found);
        } else {
            // The files are set before the path, so an observer reacting to the path finds the
            // file list already updated.
            this.owner.filesLiveData().setValue(FileUtils.listFiles(new File(this.path)));
            this.owner.pathLiveData().setValue(this.path);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDirectoryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
