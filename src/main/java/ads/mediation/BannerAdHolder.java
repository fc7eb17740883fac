package ads.mediation;

import com.anythink.banner.api.ATBannerView;

import ads.callback.AdCallback;

/**
 * The state of a TopOn banner load that its listener (BannerAdListener2) reads and reports
 * through: the banner view, the unit and placement it loads, the price to fall back on when the
 * winning network's price cannot be read, the bid statistics ([slot] is the ad type they log) and
 * the gate that ends the load.
 */
public abstract class BannerAdHolder extends AdCallback {
    public ATBannerView bannerView;
    /** The unit id of the load; the TopOn initializer keeps the ids of the units that loaded. */
    public String unitKey = "";
    public String placement = "";
    public String extra = "";
    /** The bid price the request came with, used when the AdMob price cannot be read. */
    public double fallbackPrice;
    public double ecpm;
    public Object ad;
    public final int slot;
    public final BidStatsTracker bidStats = new BidStatsTracker();
    public final AdLoader2 loader;

    public BannerAdHolder(Object callback, int slot) {
        super(callback);
        this.slot = slot;
        this.loader = new AdLoader2(callback, AdConfig2.TYPE_BANNER, 1);
    }

    public final void setEcpm(double value) {
        this.ecpm = value;
    }

    public final void setAd(Object value) {
        this.ad = value;
    }

    /** The banner loaded at price. */
    public final void notifyLoaded(double price) {
        reportLoadPrice(price);
        notifyLoaded();
    }

    /** The banner was seen and paid value. */
    public final void notifyImpression(AdValueInfo value) {
        notifyImpression();
        onPaid(value);
    }
}
