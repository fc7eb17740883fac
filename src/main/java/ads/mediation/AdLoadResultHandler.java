/*
 * Handles the outcome of an ad load as a Kotlin Function1. It first logs flags and advertiser
 * details for the owner's slot. When validation is on, it then either rejects the ad because its
 * advertiser matches the blocked one or reports it to the listener as loaded. The block state is
 * kept per slot in AdBlockGuard, so an accepted load after a blocked one is logged and marked on
 * the owner.
 */
package ads.mediation;

import ads.callback.AdCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class AdLoadResultHandler implements Function1 {
    public final String blockedAdvertiser;
    public final AdConfigHolder owner;
    public final AdCallback listener;
    public final int adType;
    public final boolean validate;

    public AdLoadResultHandler(AdConfigHolder adConfigHolder, int adType, boolean validate, String str, String label, AdCallback adCallback) {
        this.owner = adConfigHolder;
        this.adType = adType;
        this.validate = validate;
        this.blockedAdvertiser = str;
        this.listener = adCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit;
        AdLoadResult result = (AdLoadResult) obj;
        AdConfigHolder owner = this.owner;
        int adType = this.adType;
        if (result != null && result.isFlagged()) {
            AdEventLogger.logResultFlagged(owner.slotId, 4, adType);
        }
        // Without validation, nothing is reported to the listener; only the flagged log above may
        // fire.
        if (!this.validate) {
            unit = Unit.INSTANCE;
        } else {
            // A null result counts as invalid, so the block check below is skipped for it.
            boolean flag = result != null ? AdResponseUtils.isValidAd(result) : false;
            String advertiserName = result != null ? result.advertiserName : null;
            if (advertiserName == null || StringsKt.isBlank(advertiserName)) {
                String advertiserDomain = result != null ? result.advertiserDomain : null;
                if (advertiserDomain != null && advertiserDomain.length() != 0) {
                    AdEventLogger.logDomainFound(owner.slotId, 4, adType);
                }
            } else {
                AdEventLogger.logAdvertiserFound(owner.slotId, 4, adType);
                if (flag) {
                    AdEventLogger.logValidAdvertiser(owner.slotId, 4, adType);
                }
            }
            // Only a valid ad is checked against the blocked advertiser; a match fails the load
            // with -10011 and leaves the slot marked blocked.
            if (flag) {
                if (AdBlockGuard.isBlocked(advertiserName, this.blockedAdvertiser)) {
                    AdEventLogger.logAdBlocked(owner.slotId, 4, adType);
                    AdBlockGuard.markBlocked(owner.slotId, 4, true);
                    this.listener.notifyLoadFailed(-10011, "ERROR_LOAD_AD_BLOCKED");
                    return Unit.INSTANCE;
                }
            }
            // Reaching here means the ad is accepted; the per-slot block mark is cleared after
            // noting whether it had been set.
            if (AdBlockGuard.wasBlocked(owner.slotId, 4)) {
                AdEventLogger.logBlockLifted(owner.slotId, 4);
                owner.recoveredFromBlock = true;
            }
            AdBlockGuard.markBlocked(owner.slotId, 4, false);
            AdCallback adCallback = this.listener;
            adCallback.setNetworkCode(adType);
            adCallback.notifyLoaded();
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
