package app.browser.task;

import app.browser.ads.ToastHelper;

import continuations.Continuation2;
import coroutines.CoroutineScope;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import results.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows a toast from a fixed string resource, then clears the loading flag.
 */
public final class HideLoadingCoroutine extends SuspendLambda implements Function2 {

  public final PdfListViewModel owner;

  public HideLoadingCoroutine(PdfListViewModel owner, Continuation2 continuation) {
    super(2, continuation);
    this.owner = owner;
  }

  @Override
  public final Continuation2 create(Object value, Continuation2 continuation) {
    return new HideLoadingCoroutine(this.owner, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.checkFailure(result);
    ToastHelper.toastRes(2131952593);
    // The toast comes before the reset, in the same resume with no suspension between them.
    this.owner.getLoading().set(Boolean.FALSE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((HideLoadingCoroutine)this.create((CoroutineScope)scope, (Continuation2)continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
