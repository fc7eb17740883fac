/*
 * Zero-argument callback bound to a WeatherActivity. Mode 0 reads a boolean extra from the
 * activity's intent and gives false when the extra is absent. Any other mode starts the location
 * step, branching on a system property, and returns Unit.
 */
package app.weather;

import app.coroutines.Coroutines;
import kotlinx.coroutines.Job;

import app.browser.ads.SystemProperties;
import app.data.DatabaseQuery;

import app.location.TimeRange;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwnerKt;

import com.tools.web.hi.browser.ui.weather.WeatherActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeatherInvoker implements Function0 {
    /**
     * 0 returns the extra as a Boolean, and every other value runs the location branch.
     */
    public final int mode;
    public final WeatherActivity activity;

    public WeatherInvoker(WeatherActivity weatherActivity, int n) {
        this.mode = n;
        this.activity = weatherActivity;
    }

    @Override
    public final Object invoke() {
        WeatherActivity weatherActivity = this.activity;
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(weatherActivity.getIntent().getBooleanExtra("ikladijoiajawsdaaebkuc", false));
            default:
                // Vivo devices are sent to the location settings screen instead
                if (!TextUtils.isEmpty(SystemProperties.getSystemProperty("ro.vivo.os.version"))) {
                    weatherActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    // The previous job is cancelled before the field is replaced, so the newly
                    // launched GpsPermissionTask is the only one left running from this path.
                    Job job = weatherActivity.locationJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    // The job is launched in the activity's lifecycle scope and stored back in
                    // locationJob, so the next call can cancel it.
                    weatherActivity.locationJob = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(weatherActivity), null, null, new GpsPermissionTask(weatherActivity, null), 3);
                } else {
                    TimeRange.request(weatherActivity, new DatabaseQuery(17));
                }
                return Unit.INSTANCE;
        }
    }
}
