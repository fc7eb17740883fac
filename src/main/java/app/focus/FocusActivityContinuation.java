/*
 * Holds the suspension state for FocusActivity.ensureCameraBinding. On resume, invokeSuspend
 * stores the delivered result, sets the top bit of state, and calls ensureCameraBinding again with
 * this same object.
 */
package app.focus;

import com.tools.web.hi.browser.ui.focus.FocusActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FocusActivityContinuation extends ContinuationImpl {
    public final FocusActivity activity;
    public FocusActivity savedActivity;
    public Object result;
    public int state;

    public FocusActivityContinuation(FocusActivity focusActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = focusActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return FocusActivity.ensureCameraBinding(this.activity, this);
    }
}
