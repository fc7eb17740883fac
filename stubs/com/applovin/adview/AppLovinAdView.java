// Stand-in for the AppLovin SDK (com.applovin), which is not on this build's class path: only the
// members this app calls. No ad ever fills or shows.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

/** The view an ad is shown in. */
public class AppLovinAdView extends FrameLayout {
    public AppLovinAdView(Context context) {
        super(context);
    }
}
