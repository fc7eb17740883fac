/*
 * A coroutine exception handler tied to a PdfListViewModel: on an uncaught error it may post false
 * to pendingRefresh, then always passes the error on to ExceptionLogger.
 */
package app.browser.task;

import app.browser.ads.ExceptionLogger;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Registered under CoroutineExceptionHandler's key, so it takes the handler slot in the coroutine
 * context.
 */
public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
  public final boolean restoreOnFail;
  public final PdfListViewModel owner;

  public ErrorHandler(boolean restoreOnFail, PdfListViewModel owner) {
    super(CoroutineExceptionHandler.Key);
    this.restoreOnFail = restoreOnFail;
    this.owner = owner;
  }

  @Override
  public final void handleException(CoroutineContext context, Throwable error) {
    // With restoreOnFail true, pendingRefresh is left untouched and only the logging runs.
    if (!this.restoreOnFail) {
      this.owner.pendingRefresh.postValue(Boolean.FALSE);
    }
    ExceptionLogger.INSTANCE.handleException(context, error);
  }
}
