/*
 * Suspend lambda that reports a negative result: it invokes the callback of the RequestHolder held
 * in a shared ObjectRef with false and null.
 */
package app.download;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;
import app.result.ResultUtils;

public final class DisableOptionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectRef owner;

    public DisableOptionCoroutine(ObjectRef objectRef, Continuation continuation2) {
        super(2, continuation2);
        this.owner = objectRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The same ObjectRef goes to every copy, so each copy sees later changes to its element.
        return new DisableOptionCoroutine(this.owner, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The element is cast only after this check, when the body runs, so a null element or one
        // of another type makes the next line throw.
        ResultUtils.throwOnFailure(obj);
        ((RequestHolder) this.owner.element).callback.invoke(Boolean.FALSE, null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DisableOptionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
