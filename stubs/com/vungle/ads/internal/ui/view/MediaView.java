// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads.internal.ui.view;

import android.content.Context;
import android.widget.RelativeLayout;

/** The view a native ad's media goes in. */
public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }
}
