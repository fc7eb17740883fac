// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.sdk;

import android.view.View;
import android.widget.PopupWindow;

/** Loads and shows an in-stream video ad. */
public class InnerMediaVideoMgr {
    /** The ad's bid; its extension data carries the advertiser's info. */
    public Bid j = new Bid();
    /** The advertiser-info window shown; null while none is. */
    public PopupWindow C;
    /** The ad's view, which the advertiser-info window hangs from. */
    public View B;

    public static class Bid {
        private Ext ext;

        /** The bid's extension data; null as no ad loads here. */
        public Ext getExt() {
            return ext;
        }
    }

    public static class Ext {
        private String aboutAdvertiserLink;
        private String advertiserinfo;

        public String getAboutAdvertiserLink() {
            return aboutAdvertiserLink;
        }

        public String getAdvertiserinfo() {
            return advertiserinfo;
        }
    }
}
