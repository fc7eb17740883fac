/*
 * Fills auction notification URL templates and starts SDK initialisation for one bidding network,
 * with behaviour chosen by kind. With kind 0, the three URL builders replace the price and loss
 * macros. The token getter returns the Audience Network bidder token, and init runs the Audience
 * Network SDK with a listener that reports to the supplied holder. Any other kind returns empty
 * URLs and a null token, and hands init to a background coroutine.
 */
package ads.mediation;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;

import app.browser.ads.AppScope;
import app.coroutines.Coroutines;
import app.core2.CoroutineDispatchers;

public final class AudienceNetworkBidder extends CollectConsumer {
    // kind 0 is Audience Network; any other kind only runs the shared init task
    public final int kind;

    public AudienceNetworkBidder(int kind) {
        this.kind = kind;
    }

    @Override
    public final String buildWinUrl(double price, String str) {
        switch (kind) {
            case 0: {
                // String.valueOf gives "1.5" for 1.5 and "1.0E-4" for 0.0001. Each macro is
                // replaced everywhere and case-sensitively, so both price macros get this text and
                // the loss macro gets "0".
                String priceText = String.valueOf(price);
                return kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(str, "${AUCTION_PRICE}", priceText, false), "${MIN_BID_TO_WIN}", priceText, false), "${AUCTION_LOSS}", "0", false);
            }
            default:
                return "";
        }
    }

    @Override
    public final String buildLossUrl(String str, double price, LossReason reason) {
        switch (kind) {
            case 0:
                // A null template yields "" instead of a URL.
                if (str != null) {
                    // The loss macro gets a code chosen from the reason: 102 for
                    // LOST_TO_HIGHER_BIDDER, 9 for INTERNAL and 2 for any other reason. For
                    // example, price 0.7 lost to a higher bidder fills "0.7", "0.7" and "102".
                    return kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(str, "${AUCTION_PRICE}", String.valueOf(price), false), "${MIN_BID_TO_WIN}", String.valueOf(price), false), "${AUCTION_LOSS}", String.valueOf(reason == LossReason.LOST_TO_HIGHER_BIDDER ? 102 : reason == LossReason.INTERNAL ? 9 : 2), false);
                }
                return "";
            default:
                return "";
        }
    }

    @Override
    public final String buildBillingUrl(double price, String str) {
        switch (kind) {
            case 0:
                return kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(str, "${AUCTION_PRICE}", String.valueOf(price), false), "${MIN_BID_TO_WIN}", String.valueOf(price), false), "${AUCTION_LOSS}", "0", false);
            default:
                return "";
        }
    }

    @Override
    public final String getSdkVersion() {
        switch (kind) {
            case 0:
                // Whatever the method name says, the value returned is the bidder token, read with
                // the shared context.
                return BidderTokenProvider.getBidderToken(AdEnvironment.getContext());
            default:
                return null;
        }
    }

    @Override
    public final void initSdk(InitCallbackHolder initCallbackHolder) {
        switch (kind) {
            case 0: {
                Context context = AdEnvironment.getContext();
                // With no context this returns without starting init and without calling the
                // holder.
                if (context != null) {
                    AudienceNetworkAds.buildInitSettings(context).withInitListener(new AudienceInitListener(initCallbackHolder)).initialize();
                }
                return;
            }
            default:
                Coroutines.launch(AppScope.INSTANCE, CoroutineDispatchers.background, null, new InitTask(initCallbackHolder, null, 8), 2);
                return;
        }
    }
}
