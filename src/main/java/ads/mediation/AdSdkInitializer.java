/*
 * Initialises the ad SDKs and reports the outcome through completeInit on the request's target. It
 * needs both a resolved context and a non-null strategy, and reports a distinct failure message
 * for each one that is missing. Mobile Ads and its follow-up task are guarded by a shared
 * AtomicBoolean so they run once per process, while ATSDK.init runs on every successful call. Any
 * throwable is caught and reported as a failure with its message. The token, price key and network
 * id builders return empty strings, and no SDK version is reported.
 */
package ads.mediation;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.google.android.gms.ads.MobileAds;

import app.data.HistoryWriteDao;

import app.coroutines.Coroutines;
import kotlinx.coroutines.GlobalScope;

import viewutil.ViewUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class AdSdkInitializer extends AdSdkInitializer2 {

    public static boolean sdkReady = false;
    public final Set listeners = Collections.synchronizedSet(new HashSet());

    @Override
    public final void startInit(InitCallback request) {
        String appId;
        String appKey;
        HistoryWriteDao strategy;
        String path;
        // This cast happens before the try block, so a ClassCastException here propagates to the
        // caller instead of being reported through completeInit.
        AdSdkInitializer2 cb = (AdSdkInitializer2) request.target;
        try {
            Context ctx = AdSdkState.resolveContext();
            if (ctx != null) {
                strategy = AdSdkState.strategy;
                if (strategy != null) {
                    // tertiary holds an asset path for a local strategy. A blank path leaves the
                    // default untouched.
                    path = (String) strategy.tertiary;
                    if (!StringsKt.isBlank(path)) {
                        ATSDK.setLocalStrategyAssetPath(ctx, path);
                    }

                    // These two settings are applied on every call, before the once-only step.
                    ATSDK.setNetworkLogDebug(false);
                    ViewUtils.setEnabled(true);
                    // Mobile Ads is initialised only once per process
                    AtomicBoolean atomicBoolean = AdRequestUtils.initialized;
                    boolean wasInit = atomicBoolean.getAndSet(true);
                    if (!wasInit) {
                        MobileAds.initialize(ctx);
                        // The task is launched in GlobalScope, so no caller's scope can cancel it.
                        Coroutines.launch(GlobalScope.INSTANCE, null, null, new InitTask(2, null), 3);
                        Unit unit = Unit.INSTANCE;
                    }
                    // The strategy is read again here. primary and secondary are passed to ATSDK.init
                    // as app id and app key.
                    HistoryWriteDao info = AdSdkState.strategy;
                    appId = info != null ? (String) info.primary : null;
                    appKey = info != null ? (String) info.secondary : null;
                    ATSDK.init(ctx, appId, appKey);
                    // Success is reported with an empty message as soon as ATSDK.init returns,
                    // even when the app id or key is null.
                    cb.completeInit(true, "");
                } else {
                    cb.completeInit(false, "init error by empty info");
                }
            } else {
                cb.completeInit(false, "init error by context is null");
            }
        } catch (Throwable t) {
            // getMessage() can return null, so a failure reported here may carry a null message.
            cb.completeInit(false, t.getMessage());
        }
    }

    @Override
    public final String buildToken(double v1, String v2) {
        return "";
    }

    @Override
    public final String buildPriceKey(double v1, String v2) {
        return "";
    }

    @Override
    public final String buildNetworkId(String v1, double v2, LossReason v3) {
        return "";
    }

    @Override
    public final String getSdkVersion() {
        return null;
    }
}
