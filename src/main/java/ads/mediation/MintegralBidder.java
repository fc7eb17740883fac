/*
 * Fills auction notification URL templates, supplies the buyer id and starts the Mintegral SDK for
 * bidding. The URL builders replace the price and loss macros in the same way as the Audience
 * Network kind 0 path. Init checks that a context and the Mintegral configuration are present. If
 * either is missing it reports failure to the holder's bidder; otherwise it initialises on a
 * background coroutine.
 */
package ads.mediation;

import android.content.Context;

import com.mbridge.msdk.mbbid.out.BidManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.browser.ads.AppScope;
import app.coroutines.Coroutines;
import app.core2.CoroutineDispatchers;
import core.MintegralInfo;

public final class MintegralBidder extends CollectConsumer {

    /**
     * Wrapped by Collections.synchronizedSet, so each single add, remove or contains call locks
     * the set. Iterating it still needs a manual lock on the set.
     */
    public final Set pendingBids;

    public MintegralBidder() {
        Set setSynchronizedSet = Collections.synchronizedSet(new HashSet());
        this.pendingBids = setSynchronizedSet;
    }

    @Override
    public final String buildWinUrl(double price, String str) {
        String strValueOf = String.valueOf(price);
        // For price 2.0 both price macros become "2.0" and the loss macro becomes "0". Replacement
        // is case-sensitive and covers every occurrence.
        return kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(str, "${AUCTION_PRICE}", strValueOf, false), "${MIN_BID_TO_WIN}", strValueOf, false), "${AUCTION_LOSS}", "0", false);
    }

    @Override
    public final String buildLossUrl(String str, double price, LossReason reason) {
        if (str == null) {
            // A null template gives "" rather than a URL.
            return "";
        }
        String strValueOf = String.valueOf(price);
        // The loss code is 102 for LOST_TO_HIGHER_BIDDER, 9 for INTERNAL and 2 for any other
        // reason.
        return kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(str, "${AUCTION_PRICE}", strValueOf, false), "${MIN_BID_TO_WIN}", strValueOf, false), "${AUCTION_LOSS}", String.valueOf(reason == LossReason.LOST_TO_HIGHER_BIDDER ? 102 : reason == LossReason.INTERNAL ? 9 : 2), false);
    }

    @Override
    public final String buildBillingUrl(double price, String str) {
        return kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(str, "${AUCTION_PRICE}", String.valueOf(price), false), "${MIN_BID_TO_WIN}", String.valueOf(price), false), "${AUCTION_LOSS}", "0", false);
    }

    @Override
    public final String getSdkVersion() {
        Context contextE = AdEnvironment.getContext();

        // Returns the Mintegral buyer id, or null when there is no context.
        return contextE != null ? BidManager.getBuyerUid(contextE) : null;

    }

    @Override
    public final void initSdk(InitCallbackHolder initCallbackHolder) {
        Context contextE = AdEnvironment.getContext();
        MintegralInfo mintegralInfo = AdEnvironment.mintegralInfo;
        // A missing context or Mintegral configuration ends init at once with a false result and a
        // message, reported on the holder's bidder.
        if (contextE == null || mintegralInfo == null) {
            ((CollectConsumer) initCallbackHolder.bidder).onInitFinished(false, "init fail: context or mintegralInfo is null");
        } else {
            Coroutines.launch(AppScope.INSTANCE, CoroutineDispatchers.background, null, new MBridgeSdkInitCoroutine(mintegralInfo, contextE, initCallbackHolder, null), 2);
        }
    }

}
