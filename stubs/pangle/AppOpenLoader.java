// Stand-in for the AdMob Pangle mediation adapter (com.google.ads.mediation:pangle), which no registry
// serves: only the members this app calls.
package pangle;

import com.google.ads.mediation.pangle.renderer.PangleAppOpenAd;

/** The adapter's load step of an app-open ad: the renderer whose request it answers. */
public class AppOpenLoader {
    public final PangleAppOpenAd appOpenAd;

    public AppOpenLoader(PangleAppOpenAd appOpenAd) {
        this.appOpenAd = appOpenAd;
    }
}
