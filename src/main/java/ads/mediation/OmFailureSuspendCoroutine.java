/*
 * Performs the same reporting step as OmFailureCoroutine but for a NewsAdapter: when run, it sends
 * OM_FAILED with the session's infoCache to the listener on the adapter's holder. e copies the
 * captured adapter, session, code and message onto a new continuation. invoke creates such a copy
 * through e and runs it immediately with Unit, without using its first argument.
 */
package ads.mediation;

import app.listener.ResultListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OmFailureSuspendCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
    public final int $code;
    public final String $message;
    public final AbstractAdSession $this_onOmFailed;
    public final NewsAdapter this$0;

    public OmFailureSuspendCoroutine(NewsAdapter newsAdapter, AbstractAdSession abstractAdSession, int i, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = newsAdapter;
        this.$this_onOmFailed = abstractAdSession;
        this.$code = i;
        this.$message = str;
    }

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new OmFailureSuspendCoroutine(this.this$0, this.$this_onOmFailed, this.$code, this.$message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OmFailureSuspendCoroutine) e(obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the value passed in is a failure, so nothing is reported
        // after an error.
        kotlin.ResultKt.throwOnFailure(obj);
        AdState omStatus = AdState.OM_FAILED;
        ResultListener resultListener = this.this$0.holder.listener;
        if (resultListener != null) {
            resultListener.onResult(omStatus, this.$this_onOmFailed.infoCache);
        }
        return Unit.INSTANCE;
    }
}
