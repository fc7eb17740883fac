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
 * Same body as HideLoadingCoroutine; a change to one is not picked up by the other.
 */
public final class HideLoadingCoroutineAlt extends SuspendLambda implements Function2 {

  public final PdfListViewModel owner;

  public HideLoadingCoroutineAlt(PdfListViewModel owner, Continuation2 continuation) {
    super(2, continuation);
    this.owner = owner;
  }

  @Override
  public final Continuation2 create(Object value, Continuation2 continuation) {
    return new HideLoadingCoroutineAlt(this.owner, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.checkFailure(result);
    ToastHelper.toastRes(2131952593);
    this.owner.getLoading().set(Boolean.FALSE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((HideLoadingCoroutineAlt)this.create((CoroutineScope)scope, (Continuation2)continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
