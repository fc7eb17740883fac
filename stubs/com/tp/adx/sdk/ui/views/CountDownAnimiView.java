// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.view.View;

import countdown.CountDownCallback;

/** The ring that counts an ad's seconds down before it can be closed. */
public class CountDownAnimiView extends View {
    /** The swept angle, 0 to 360. */
    public int A;
    /** The countdown's length in seconds. */
    public int z;
    /** Told as the countdown runs; null when nothing listens. */
    public CountDownCallback B;

    public CountDownAnimiView(Context context) {
        super(context);
    }
}
