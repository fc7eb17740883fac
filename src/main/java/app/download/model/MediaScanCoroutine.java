/*
 * A coroutine body that asks Android's MediaScannerConnection to scan the single path taken from
 * the ConvertJob, using the app context and a MediaScanListener of kind 1 that wraps the shared
 * ObjectRef to receive the completion callback. scanFile returns at once and the outcome arrives
 * later through the listener, so this body finishes without waiting for the scan.
 */
package app.download.model;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;

import app.notify.MediaScanListener;
import app.util2.AppUtils;


import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.result.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaScanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ConvertJob job;
  public final ObjectRef holder;

  public MediaScanCoroutine(ConvertJob job, ObjectRef holder, Continuation continuation) {
    super(2, continuation);
    this.job = job;
    this.holder = holder;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new MediaScanCoroutine(this.job, this.holder, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultUtils.checkFailure(result);
    Context context = AppUtils.getAppContext();
    String[] paths = new String[]{this.job.getPath()};
    OnScanCompletedListener listener = new MediaScanListener(this.holder, 1);
    // A null MIME type array lets the scanner infer the type from the file extension.
    MediaScannerConnection.scanFile(context, paths, null, listener);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((MediaScanCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
