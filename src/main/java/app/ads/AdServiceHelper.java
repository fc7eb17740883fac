/*
 * Gathers one-line static helpers around the platform's ad-services and job-scheduler APIs. Each
 * builder factory returns a fresh builder, two helpers return fixed signal and identifier values,
 * and one scopes a scheduler to a namespace. The helpers share no state, so they can be called in
 * any order.
 */
package app.ads;

import android.adservices.common.AdData;
import android.adservices.common.AdSelectionSignals;
import android.adservices.common.AdTechIdentifier;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.app.job.JobScheduler;

/**
 * Static factories for ad-services builders and signals, plus the WorkManager
 * job scheduler namespace.
 */
public abstract class AdServiceHelper {
    public static void dispose() {}

    public static void release() {}

    public static void clear() {}

    public static void reset() {}

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    public static AdData.Builder withNonRealAdMetadata(AdData.Builder adDataBuilder) {
        // Replaces any metadata already on the builder with this fixed string and returns the same
        // builder, so the call can sit inside a build chain.
        return adDataBuilder.setMetadata("{'isRealAd': false}");
    }

    public static AdSelectionSignals emptyAdSelectionSignals() {
        // Signals built from the text of an empty JSON object.
        return AdSelectionSignals.fromString("{}");
    }

    public static AdTechIdentifier facebookAdTechIdentifier() {
        return AdTechIdentifier.fromString("facebook.com");
    }

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static JoinCustomAudienceRequest.Builder newJoinCustomAudienceRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    public static JobScheduler forWorkNamespace(JobScheduler jobScheduler) {
        // Jobs scheduled or cancelled through the returned scheduler act only inside this
        // namespace, apart from jobs of the unscoped scheduler.
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }
}
