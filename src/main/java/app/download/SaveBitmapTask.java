/*
 * Coroutine body that reports a finished download to DownloadHelper with the language, subtitle
 * and fallback text of one StreamInfo. invoke and e each build a fresh task around the same
 * StreamInfo, and i does the work after rethrowing any failed incoming result.
 */
package app.download;

import app.data.StreamInfo;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import qb.h_2;
import kotlin.ResultKt;

public final class SaveBitmapTask extends h_2 implements Function2<Object, Object, Object> {
    public final StreamInfo target;


    public SaveBitmapTask(StreamInfo streamInfo, Continuation continuation2) {
        super(2, continuation2);
        this.target = streamInfo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBitmapTask) e((CoroutineScope) obj, (Continuation) obj2)).i(Unit.INSTANCE);
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation2) {
        return new SaveBitmapTask(this.target, continuation2);
    }

    @Override
    public final Object i(Object obj) {
        ResultKt.throwOnFailure(obj);
        Byte[] array = DownloadHelper.lock;
        StreamInfo streamInfo = this.target;
        // The fields are read when the task runs, so changes made to target after construction are
        // seen.
        DownloadHelper.onDownloadFinished(streamInfo.language, streamInfo.subtitle, streamInfo.fallbackText);
        return Unit.INSTANCE;
    }
}
