package ads.mediation

import android.app.Activity
import app.web2.MultiCallbackAdapter
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * Hears the privacy options form shown over [activity] close and hands its result to [adapter]: 0,
 * or the form's error code.
 */
class TransBinding(private val activity: Activity, private val adapter: MultiCallbackAdapter) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        adapter.applyFlag(formError?.errorCode ?: 0)
    }
}
