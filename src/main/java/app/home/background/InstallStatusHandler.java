/*
 * Collects flow values as ApiResponse objects and shows one of two string-resource toasts: one
 * when getCode() is 0, the other for any other code.
 */
package app.home.background;

import app.browser.ads.ToastHelper;
import app.data.remote.ApiResponse;

import kotlin.Unit;

// 根据返回码提示结果
public final class InstallStatusHandler implements kotlinx.coroutines.flow.FlowCollector {
    public static final InstallStatusHandler INSTANCE = new InstallStatusHandler();
    @Override
    public final Object emit(Object status, kotlin.coroutines.Continuation continuation) {
        // Any emitted value that is not an ApiResponse throws ClassCastException.
        if (((ApiResponse) status).getCode() == 0) {
            ToastHelper.toastRes(2131952591);
        } else {
            ToastHelper.toastRes(2131952590);
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
