/*
 * A coroutine body that clears the model's loading state and then asks it to load its PDF list
 * again; it never suspends and returns Unit.INSTANCE once loadPdfs returns.
 */
package app.browser.task;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final PdfListViewModel owner;

  public RefreshCoroutine(PdfListViewModel owner, Continuation continuation) {
    super(2, continuation);
    this.owner = owner;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new RefreshCoroutine(this.owner, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.checkFailure(result);
    PdfListViewModel model = this.owner;
    // loading is set to false before loadPdfs starts, so any change loadPdfs makes to loading is
    // not overwritten by this step.
    model.loading.set(Boolean.FALSE);
    // Loads with the default, not as a full reload.
    model.loadPdfs(false);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Each invoke runs a fresh instance immediately.
    return ((RefreshCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
