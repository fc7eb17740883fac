/*
 * Runs as a two-argument coroutine body for a HomeViewModel. invoke casts its arguments, e makes a
 * new instance bound to the given continuation and the same view model, and i does the work. i
 * shows the clear_data_done toast, then passes Integer 1 to the selected-count holder's l method.
 */
package app.home.background;

import com.tools.web.hi.browser.R;
import app.browser.ads.ToastHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowMessageCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {

    public final HomeViewModel viewModel;

    public ShowMessageCoroutine(HomeViewModel homeViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);

        this.viewModel = homeViewModel;
    }
    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowMessageCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ToastHelper.toastRes(R.string.clear_data_done);
        this.viewModel.getSelectedCount().l(new Integer(1));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // Arguments other than a CoroutineScope and a Continuation throw ClassCastException.
        return ((ShowMessageCoroutine) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }
}
