/*
 * A coroutine-context element, keyed by HandlerKey.instance, that receives uncaught coroutine
 * errors for one TranslateViewModel. On each error it launches a coroutine in the view model's
 * scope, ResetLoadingCoroutine for kind 0 and ClearStateCoroutine otherwise, which passes false to
 * the loading state. It then prints the stack trace. The error is not rethrown.
 */
package app.translate;

import app.coroutines.HandlerKey;
import app.coroutines.UncaughtErrorHandler;
import app.result.ResultUtils;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ErrorHandler extends AbstractCoroutineContextElement implements UncaughtErrorHandler {
    public final int kind;
    public final TranslateViewModel owner;

    public ErrorHandler(TranslateViewModel translateViewModel, int i) {
        super(HandlerKey.instance);
        this.kind = i;
        this.owner = translateViewModel;
    }

    @Override
    public final void handleException(Throwable th, CoroutineContext coroutineContext) {
        switch (this.kind) {
            case 0:
                ResultUtils.launch(this.owner.getCoroutineScope(), null, new ResetLoadingCoroutine(this.owner, null), 3);
                th.printStackTrace();
                return;
            default:
                ResultUtils.launch(this.owner.getCoroutineScope(), null, new ClearStateCoroutine(this.owner, null), 3);
                th.printStackTrace();
                return;
        }
    }
}
