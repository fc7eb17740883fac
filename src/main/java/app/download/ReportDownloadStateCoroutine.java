package app.download;

import app.data.StreamInfo;
import bus.EventBus;
import app.download.model.DownloadFailedEvent;
import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Posts a DownloadFailedEvent built from the captured StreamInfo's language and subtitle, as
 * ReportDownloadEventCoroutine does.
 */
public final class ReportDownloadStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StreamInfo state;

    public ReportDownloadStateCoroutine(StreamInfo info, Continuation continuation2) {
        super(2, continuation2);
        this.state = info;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ReportDownloadStateCoroutine(this.state, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // The channel key is the event class's fully qualified name, so moving or renaming the
        // class changes the key.
        EventBus.get(DownloadFailedEvent.class.getName()).post(new DownloadFailedEvent(this.state.language, this.state.subtitle));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws.
        return ((ReportDownloadStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
