package app.home.background;

import android.webkit.WebView;

import app.web.WebViewController;

import app.tabs.TabManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// 清除当前WebView的缓存
public final class ClearCacheCoroutine extends qb.h_2 implements Function2 {
    public ClearCacheCoroutine(int i, ob.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final ob.c_2 e(Object obj, ob.c_2 continuation) {
        // Each start builds a fresh instance with arity 2. obj is not kept.
        return new ClearCacheCoroutine(2, continuation);
    }

    @Override
    public final Object i(Object obj) {
        pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
        j6.b_2.q(obj);

        WebViewController controller = TabManager.currentController;
        WebView webView;

        // The current tab's cache is cleared, including disk files. With no controller or web
        // view, this returns null rather than Unit.
        if (controller != null && (webView = controller.webView) != null) {
            webView.clearCache(true);
            return Unit.a;
        }
        return null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // obj must be an Lb.D_2 and obj2 an ob.c_2. Any other type throws ClassCastException.
        return ((ClearCacheCoroutine) e((Lb.D_2) obj, (ob.c_2) obj2)).i(Unit.a);
    }

}
