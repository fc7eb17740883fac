/*
 * Coroutine body that acts on one URL for a browser view model and a tab state holder, with a
 * callback held in an ObjectRef. When the view model has a WebView, it wraps the callback ref in a
 * DownloadCallback of kind 2 and asks the view model to show a confirmation for the URL. It then
 * invokes the tab's navigation binding and returns Unit without suspending.
 */
package app.search;

import app.download.DownloadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.result.ResultUtils;

public final class LoadPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectRef $callback;
    public final TabStateHolder $state;
    public final String $url;
    public final BrowserViewModel2 this$0;

    public LoadPageCoroutine(BrowserViewModel2 browserViewModel, TabStateHolder tabStateHolder, String str, ObjectRef objectRef, Continuation continuation) {
        super(2, continuation);
        this.this$0 = browserViewModel;
        this.$state = tabStateHolder;
        this.$url = str;
        this.$callback = objectRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPageCoroutine(this.this$0, this.$state, this.$url, this.$callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Without a WebView the confirmation is skipped, but navigation below still runs.
        if (this.this$0.getWebView() != null) {
            // The ObjectRef itself is passed, not the element it holds at this moment.
            DownloadCallback downloadCallback = new DownloadCallback(this.$callback, 2);
            BrowserViewModel2.showConfirmation(this.this$0, this.$url, downloadCallback);
        }
        // Runs after the confirmation is started and whether or not one was shown.
        this.$state.navigation.invoke();
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
