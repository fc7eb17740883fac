/*
 * Suspend lambda that passes the language, subtitle and fallbackText fields of a captured
 * StreamInfo to DownloadHelper.onDownloadFinished and then returns Unit.
 */
package app.download;

import app.data.StreamInfo;
import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StreamInfo state;

    public FetchStateCoroutine(StreamInfo info, Continuation continuation2) {
        super(2, continuation2);
        this.state = info;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each copy carries the captured StreamInfo; the scope argument is dropped.
        return new FetchStateCoroutine(this.state, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // The fields are read when the body runs, so changes made to the StreamInfo after
        // construction are passed on.
        StreamInfo state = this.state;
        DownloadHelper.onDownloadFinished(state.language, state.subtitle, state.fallbackText);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
