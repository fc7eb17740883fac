// Stand-in for the AdMob Pangle mediation adapter (com.google.ads.mediation:pangle), which no registry
// serves: only the members this app calls.
package pangleads;

import com.google.ads.mediation.pangle.renderer.PangleBannerAd;

/** The adapter's load step of a banner: the renderer whose request it answers. */
public class PangleBannerLoader {
    public final PangleBannerAd bannerAd;

    public PangleBannerLoader(PangleBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }
}
