/*
 * Carries the suspension state for FocusGuideActivity.restartBannerJob, along with a savedActivity
 * slot. On resume, invokeSuspend keeps the delivered result, sets the top bit of state, and
 * re-enters restartBannerJob with this same object.
 */
package app.focus;

import com.tools.web.hi.browser.ui.focus.FocusGuideActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FocusGuideContinuation extends ContinuationImpl {
    public final FocusGuideActivity activity;
    public FocusGuideActivity savedActivity;
    public Object result;
    public int state;

    public FocusGuideContinuation(FocusGuideActivity focusGuideActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = focusGuideActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return FocusGuideActivity.restartBannerJob(this.activity, this);
    }
}
