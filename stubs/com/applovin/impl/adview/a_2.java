// Stand-in for the AppLovin SDK (com.applovin), which is not on this build's class path: only the
// members this app calls. No ad ever fills or shows.
package com.applovin.impl.adview;

/** The parent view of a video ad. */
public class a_2 {
    /** Shows the video's controls after a delay, by the controls' index; nothing shows here. */
    public static void r(a_2 parent, int index) {
    }
}
