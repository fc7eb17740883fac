/*
 * Listens to TradPlus per-layer load events and keeps a running best bid. When a bidding round
 * ends without error, the bid's eCPM is compared with the best so far; if it is higher, the eCPM
 * and the winning network id are written into two ObjectRef holders. Those holders are supplied by
 * the creator, so the best value stays readable there after the callbacks finish and can be shared
 * by several listeners.
 */
package ads.mediation;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

public final class AdLayerListener implements LoadAdEveryLayerListener {
    public final kotlin.jvm.internal.Ref.ObjectRef bestEcpm;
    public final kotlin.jvm.internal.Ref.ObjectRef bestNetwork;
    /**
     * Chooses the switch branch in onBiddingEnd; branch 0 and the default branch run the same
     * comparison.
     */
    public final int layer;

    public AdLayerListener(kotlin.jvm.internal.Ref.ObjectRef objectRef, kotlin.jvm.internal.Ref.ObjectRef objectRef2, String str, String str2, int i) {
        this.layer = i;
        this.bestEcpm = objectRef;
        this.bestNetwork = objectRef2;
    }

    private final void handleAllLoaded(boolean z) {
    }

    private final void handleAllLoadedResult(boolean z) {
    }

    private final void handleBiddingEnded(TPAdInfo tPAdInfo) {
    }

    private final void handleBiddingFailed(TPAdError tPAdError, TPAdInfo tPAdInfo) {
    }

    private final void handleBiddingStart(TPAdInfo tPAdInfo) {
    }

    private final void handleEnd(String str) {
    }

    private final void handleLayerFailed(TPAdError tPAdError, TPAdInfo tPAdInfo) {
    }

    private final void handleLayerLoaded(TPAdInfo tPAdInfo) {
    }

    private final void handleLayerStart(TPAdInfo tPAdInfo) {
    }

    private final void handleLayerStarted(TPAdInfo tPAdInfo) {
    }

    private final void handleLoadStart(String str) {
    }

    private final void handleLoading(String str) {
    }

    private final void handleLoadedInfo(TPAdInfo tPAdInfo) {
    }

    private final void handleStart(String str) {
    }

    @Override
    public final void onAdAllLoaded(boolean z) {
    }

    @Override
    public final void onAdIsLoading(String str) {
    }

    @Override
    public final void onAdStartLoad(String str) {
    }

    @Override
    public final void onBiddingEnd(TPAdInfo tPAdInfo, TPAdError tPAdError) {
        switch (this.layer) {
            case 0:
                // A non-null error with code 0 counts as success here; a null error or a null info
                // skips the bid.
                if (tPAdError != null && tPAdError.getErrorCode() == 0 && tPAdInfo != null) {
                    Double d = (Double) this.bestEcpm.element;
                    // An empty holder counts as 0.0, so the first bid above zero is kept, and a
                    // bid of 0 or less never is.
                    double doubleValue = d != null ? d.doubleValue() : 0.0d;
                    // parseDouble throws NumberFormatException for text that is not a number and
                    // NullPointerException for a null ecpm, and the exception leaves this method.
                    double d2 = Double.parseDouble(tPAdInfo.ecpm);
                    // The comparison is strictly greater. With best 1.5, a bid of "2.3" replaces
                    // it and records its network, while another "1.5" leaves the earlier network
                    // in place.
                    if (d2 > doubleValue) {
                        this.bestEcpm.element = Double.valueOf(d2);
                        this.bestNetwork.element = tPAdInfo.adNetworkId;
                        return;
                    }
                    return;
                }
                return;
            default:
                if (tPAdError != null && tPAdError.getErrorCode() == 0 && tPAdInfo != null) {
                    Double d5 = (Double) this.bestEcpm.element;
                    double doubleValue3 = d5 != null ? d5.doubleValue() : 0.0d;
                    double d6 = Double.parseDouble(tPAdInfo.ecpm);
                    if (d6 > doubleValue3) {
                        this.bestEcpm.element = Double.valueOf(d6);
                        this.bestNetwork.element = tPAdInfo.adNetworkId;
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onBiddingStart(TPAdInfo tPAdInfo) {
    }

    @Override
    public final void oneLayerLoadFailed(TPAdError tPAdError, TPAdInfo tPAdInfo) {
    }

    @Override
    public final void oneLayerLoadStart(TPAdInfo tPAdInfo) {
    }

    @Override
    public final void oneLayerLoaded(TPAdInfo tPAdInfo) {
    }
}
