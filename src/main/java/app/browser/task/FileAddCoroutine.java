/*
 * A coroutine body that stores the given file as the resolver's temp file and shows its name
 * through the resolver's file-name state; ClosingAction kind 0 later shares that temp file. It
 * does not suspend and returns Unit.INSTANCE.
 */
package app.browser.task;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.ResultUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileAddCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final FileNameResolver owner;
  public final File file;

  public FileAddCoroutine(FileNameResolver owner, File file, Continuation continuation) {
    super(2, continuation);
    this.owner = owner;
    this.file = file;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new FileAddCoroutine(this.owner, this.file, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.checkFailure(result);
    this.owner.setTempFile(this.file);
    this.owner.getFileNameState().set(this.file.getName());
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // invoke builds a fresh instance bound to the continuation and runs its body at once with Unit
    // as the resumed value; create ignores the scope argument.
    return ((FileAddCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
