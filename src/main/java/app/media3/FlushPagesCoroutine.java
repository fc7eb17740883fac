/*
 * Suspend lambda that flushes download data for one FileItem's document id through the download
 * DAO of the RensaTro.lock instance. invoke makes a copy with the same owner through create and
 * runs the body straight away. The body has no suspension point, so the DAO call runs on whatever
 * thread calls invoke.
 */
package app.media3;

import com.tools.web.hi.browser.db.RensaTro;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlushPagesCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final FileItem owner;

    public FlushPagesCoroutine(FileItem item, Continuation continuation) {
        super(2, continuation);
        this.owner = item;
    }

    @Override
    public Continuation create(Object o, Continuation continuation) {
        return new FlushPagesCoroutine(owner, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        com.facebook.e_2 db = RensaTro.lock;
        // The id is read when the body runs, not when the lambda is built.
        String docId = owner.getDocId();
        db.getInstance().downloadDao().flush(docId);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((FlushPagesCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
