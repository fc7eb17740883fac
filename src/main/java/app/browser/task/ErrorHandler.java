package app.browser.task;

import app.browser.ads.ExceptionLogger;

import coroutines.ExceptionHandler;
import coroutines.ExceptionHandlerKey;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Registered under ExceptionHandlerKey, so it takes the handler slot in the coroutine context.
 */
public final class ErrorHandler extends AbstractCoroutineContextElement implements ExceptionHandler {
  public final boolean restoreOnFail;
  public final PdfListViewModel owner;

  public ErrorHandler(boolean restoreOnFail, PdfListViewModel owner) {
    super(ExceptionHandlerKey.INSTANCE);
    this.restoreOnFail = restoreOnFail;
    this.owner = owner;
  }

  @Override
  public final void handleException(Throwable error, CoroutineContext context) {
    if (!this.restoreOnFail) {
      // pendingRefresh is reset only when restoreOnFail is false; the error is logged in both
      // cases.
      this.owner.getPendingRefresh().postValue(Boolean.FALSE);
    }
    ExceptionLogger.handler.handleException(error, context);
  }
}
