// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The card shown after a video ad ends. */
public class InnerSecondEndCardView extends FrameLayout {
    /** Its close button; null until the card is laid out. */
    public ImageView u;

    public InnerSecondEndCardView(Context context) {
        super(context);
    }
}
