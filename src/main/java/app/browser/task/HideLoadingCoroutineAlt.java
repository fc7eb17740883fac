/*
 * Runs the same steps as HideLoadingCoroutine: a rename_name_exists toast, then the model's
 * loading state set to false, with no suspension point.
 */
package app.browser.task;

import app.browser.ads.ToastHelper;
import com.tools.web.hi.browser.R;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HideLoadingCoroutineAlt extends SuspendLambda implements Function2<Object, Object, Object> {

  /**
   * The model whose loading state is cleared; it is read only after the toast has been requested.
   */
  public final PdfListViewModel owner;

  public HideLoadingCoroutineAlt(PdfListViewModel owner, Continuation continuation) {
    super(2, continuation);
    this.owner = owner;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new HideLoadingCoroutineAlt(this.owner, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.checkFailure(result);
    ToastHelper.toastRes(R.string.rename_name_exists);
    this.owner.loading.set(Boolean.FALSE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Each invoke creates a new instance for the given continuation and runs the body immediately
    // with Unit as the resumed value.
    return ((HideLoadingCoroutineAlt)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
