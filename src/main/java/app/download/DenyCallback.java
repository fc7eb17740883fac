package app.download;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import qb.h_2;
import kotlin.ResultKt;

/**
 * Task whose run reports a denial: it shows a toast with a fixed string id, then passes false to
 * the callback.
 */
public final class DenyCallback extends h_2 implements Function2<Object, Object, Object> {
    public final Function1 callback;


    public DenyCallback(Function1 function1, Continuation continuation2) {
        super(2, continuation2);
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DenyCallback) e((CoroutineScope) obj, (Continuation) obj2)).i(Unit.INSTANCE);
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation2) {
        return new DenyCallback(this.callback, continuation2);
    }

    @Override
    public final Object i(Object obj) {
        ResultKt.throwOnFailure(obj);
        com.blankj.utilcode.util.ToastUtils.showShort(2131952087);
        Function1 function1 = this.callback;
        // With no callback the run returns null instead of Unit, and the toast has still been shown.
        if (function1 == null) {
            return null;
        }
        function1.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
