package app.weather;

import com.tools.web.hi.browser.ui.weather.WeatherActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for relaunchAfterDelay. result carries the resumed value.
 */
public final class WeatherFetchContinuation extends ContinuationImpl {
    public final WeatherActivity activity;
    public WeatherActivity activityRef;
    public int label;
    public Object result;

    public WeatherFetchContinuation(WeatherActivity weatherActivity, ContinuationImpl continuation2) {
        super(continuation2);
        this.activity = weatherActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        // relaunchAfterDelay launches its own coroutine, so nothing is left to resume here.
        WeatherActivity.relaunchAfterDelay(this.activity);
        return kotlin.Unit.INSTANCE;
    }
}
