// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

/** Presents a native ad; its consent dialog's answer is kept. */
public class NativeAdPresenter {
    /** "opted_in" or "opted_out" once the consent dialog was answered, else null. */
    public String gdprConsent;

    /** The consent dialog's button listener (shrunk name a): the positive button opts in, any other out. */
    public static void a(NativeAdPresenter presenter, DialogInterface dialog, int which) {
        presenter.gdprConsent = which == DialogInterface.BUTTON_POSITIVE ? "opted_in" : "opted_out";
    }
}
