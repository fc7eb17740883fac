// Stand-in for the Facebook Login SDK's device-login dialog (its shrunk name h), which this build does not load:
// sign-in is not rebuilt here, so the dialog only closes.
package com.facebook.login;

import androidx.fragment.app.DialogFragment;

public class h_2 extends DialogFragment {
    /** The cancel button: the login ends as cancelled and the dialog closes. */
    public void i() {
        dismissAllowingStateLoss();
    }
}
