/*
 * Clears the cache of the current tab's WebView when run as a two-argument coroutine body. invoke
 * casts its arguments, e builds a fresh instance bound to the given continuation, and i does the
 * work on that new instance. i reads TabManager.currentController at run time, so it acts on
 * whichever tab is current at that moment, not when the coroutine was created.
 */
package app.home.background;

import android.webkit.WebView;

import app.web.WebViewController;

import app.tabs.TabManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// 清除当前WebView的缓存
public final class ClearCacheCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
    public ClearCacheCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearCacheCoroutine(2, continuation);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        WebViewController controller = TabManager.currentController;
        WebView webView;

        // With no current controller or no WebView, nothing is cleared and i returns null instead
        // of Unit.
        if (controller != null && (webView = controller.webView) != null) {
            webView.clearCache(true);
            return Unit.INSTANCE;
        }
        return null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // obj must be an kotlinx.coroutines.CoroutineScope and obj2 an kotlin.coroutines.Continuation. Any other type throws ClassCastException.
        return ((ClearCacheCoroutine) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }

}
