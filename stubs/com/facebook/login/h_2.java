// Stand-in for the Facebook Login SDK's device-login dialog (its shrunk name h), which this build does not load:
// sign-in is not rebuilt here, so the dialog only closes.
package com.facebook.login;

import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.DialogFragment;

public class h_2 extends DialogFragment {
    /** The login request the dialog runs (the SDK's LoginClient.Request); none here. */
    public Object D;

    /** The cancel button: the login ends as cancelled and the dialog closes. */
    public void i() {
        dismissAllowingStateLoss();
    }

    /** The dialog's content view (the smart-login one when asked); an empty frame here. */
    public View h(boolean isSmartLogin) {
        return new FrameLayout(requireContext());
    }

    /** Starts the login for the request: sign-in is not rebuilt, so the dialog closes. */
    public void o(Object request) {
        dismissAllowingStateLoss();
    }
}
