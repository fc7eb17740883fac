/*
 * Error handler lambda for flows that takes a collector, a throwable and a continuation, keeps the
 * throwable and prints its stack trace; two variants also show a toast from a string resource.
 * invoke builds a fresh instance carrying the same caseId and the throwable, then runs
 * invokeSuspend on it directly. Nothing suspends, so the caller always gets Unit back. caseId
 * picks the variant in both methods and is fixed at construction.
 */
package app.weather;

import app.callback.ResultSink;

import app.browser.ads.ToastHelper;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import app.result.ResultUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ErrorHandlerCoroutine extends SuspendLambda implements ResultSink {
    /**
     * The throwable to report. invoke sets it on the fresh instance before invokeSuspend reads it,
     * and invokeSuspend needs it to be non-null.
     */
    public Throwable error;
    /**
     * Chooses the branch in both invoke and invokeSuspend. Values 0 to 5 have their own cases, and
     * every other value ends up in default.
     */
    public final int caseId;

    public ErrorHandlerCoroutine(int arity, Continuation completion, int caseId) {
        super(arity, completion);
        this.caseId = caseId;
    }

    /**
     * The collector argument is ignored. The arity 3 given to the new instance matches the three
     * parameters of this method.
     */
    @Override
    public final Object invoke(Object channelFlowCollector, Object throwable, Object continuation2) {
        Continuation continuation2Cast = (Continuation) continuation2;
        switch (caseId) {
            case 0: {
                ErrorHandlerCoroutine suspendLambda = new ErrorHandlerCoroutine(3, continuation2Cast, 0);
                suspendLambda.error = (Throwable) throwable;
                return suspendLambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                ErrorHandlerCoroutine suspendLambda = new ErrorHandlerCoroutine(3, continuation2Cast, 1);
                suspendLambda.error = (Throwable) throwable;
                return suspendLambda.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                ErrorHandlerCoroutine suspendLambda = new ErrorHandlerCoroutine(3, continuation2Cast, 2);
                suspendLambda.error = (Throwable) throwable;
                return suspendLambda.invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                ErrorHandlerCoroutine suspendLambda = new ErrorHandlerCoroutine(3, continuation2Cast, 3);
                suspendLambda.error = (Throwable) throwable;
                return suspendLambda.invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                ErrorHandlerCoroutine suspendLambda = new ErrorHandlerCoroutine(3, continuation2Cast, 4);
                suspendLambda.error = (Throwable) throwable;
                return suspendLambda.invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                ErrorHandlerCoroutine suspendLambda = new ErrorHandlerCoroutine(3, continuation2Cast, 5);
                suspendLambda.error = (Throwable) throwable;
                return suspendLambda.invokeSuspend(Unit.INSTANCE);
            }
            // Any caseId outside 0 to 5 becomes 6 on the new instance. For example, caseId 9
            // creates an instance with caseId 6, which again takes default in invokeSuspend.
            default: {
                ErrorHandlerCoroutine suspendLambda = new ErrorHandlerCoroutine(3, continuation2Cast, 6);
                suspendLambda.error = (Throwable) throwable;
                return suspendLambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (caseId) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // This check runs first in every branch, so whatever ResultUtils.throwOnFailure
                // throws for obj stops the branch before anything is printed or shown.
                ResultUtils.throwOnFailure(obj);
                error.printStackTrace();
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                error.printStackTrace();
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                error.printStackTrace();
                return Unit.INSTANCE;
            }
            case 3: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                error.printStackTrace();
                return Unit.INSTANCE;
            }
            case 4: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                error.printStackTrace();
                return Unit.INSTANCE;
            }
            case 5: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                error.printStackTrace();
                // Case 5 is the only branch that prints before it toasts; cases 0 to 4 only print.
                ToastHelper.toastRes(2131952389);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                Throwable throwable = error;
                // Here the toast comes before the stack trace, the reverse of case 5, and it uses
                // a different string resource.
                ToastHelper.toastRes(2131952590);
                throwable.printStackTrace();
                return Unit.INSTANCE;
            }
        }
    }
}
