// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry serves
// here: only the members this app calls.
package com.google.android.ump;

/** A consent form. */
public interface ConsentForm {
    /** Hears that a consent or privacy options form was closed; the error is null when it closed normally. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
