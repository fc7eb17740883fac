/*
 * Builds AdMob ad requests and converts paid-event values for the mediation layer. Both request
 * builders put an optional rusd string into the AdMob network-extras bundle, and the collapsible
 * builder also adds a position and a random request id. Both add a nometa custom target when a
 * stored string contains either of two marker substrings, and that decision is cached in a shared
 * static Boolean after the first look-up. convertAdValue maps the ad source id to a network code
 * and turns micros into a price, falling back to stored or resolved prices when network 11 reports
 * zero.
 */
package ads.mediation;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.data.AdLoadState;
import app.dispatch.AdAnalyticsLogger;
import kotlin.Pair;
import kotlin.text.StringsKt;

public abstract class AdRequestUtils {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    // Maps an AdMob ad source id to the internal network code; unknown ids fall back to 4.
    public static int mapNetworkCode(String str) {
        if ("11198165126854996598".equals(str) || "10568273599589928883".equals(str)) {
            return 11;
        }
        if ("1215381445328257950".equals(str)) {
            return 38;
        }
        if ("3525379893916449117".equals(str) || "4069896914521993236".equals(str)) {
            return 6;
        }
        if ("1063618907739174004".equals(str) || "1328079684332308356".equals(str)) {
            return 9;
        }
        if ("1357746574408896200".equals(str) || "6250601289653372374".equals(str)) {
            return 14;
        }
        if ("1953547073528090325".equals(str) || "4692500501762622185".equals(str)) {
            return 12;
        }
        if ("7681903010231960328".equals(str) || "6325663098072678541".equals(str) || "8468954295581492586".equals(str)) {
            return 13;
        }
        // Null or empty ids match none of the literals and so also yield 4.
        return ("4970775877303683148".equals(str) || "7069338991535737586".equals(str)) ? 10 : 4;
    }

    public static AdRequest buildRequest(String str) {
        Bundle bundle = new Bundle();
        // The string must not be null, since its length is read; an empty string leaves the bundle
        // without rusd.
        if (str.length() > 0) {
            bundle.putString("rusd", str);
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        Boolean bool = com.facebook.appevents.m_2.u;
        // The nometa decision is made once: while the cached Boolean is null, the stored data3
        // string is read (missing counts as empty) and the result is written back for later
        // requests.
        if (bool == null) {
            String string = AdSdkStorage.getString("data3");
            if (string == null) {
                string = "";
            }
            boolean noMeta = StringsKt.contains(string, "onedigitalturbine_int", false) || StringsKt.contains(string, "aura_int", false);
            com.facebook.appevents.m_2.u = noMeta;
            bool = noMeta;
        }
        if (bool.booleanValue()) {
            builder.addCustomTargeting("nometa", "1");
        }
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
    }

    public static AdRequest buildCollapsibleRequest(int position, String rusd) {
        Bundle bundle = new Bundle();
        // Position 0 adds no collapsible keys; 1 places the banner at the bottom, 2 at the top,
        // and any other nonzero value still gets a request id but no placement.
        if (position != 0) {
            if (position == 1) {
                bundle.putString("collapsible", "bottom");
            } else if (position == 2) {
                bundle.putString("collapsible", "top");
            }
            bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
        }
        if (rusd.length() > 0) {
            bundle.putString("rusd", rusd);
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        Boolean bool = com.facebook.appevents.m_2.u;
        if (bool == null) {
            String string = AdSdkStorage.getString("data3");
            if (string == null) {
                string = "";
            }
            boolean noMeta = StringsKt.contains(string, "onedigitalturbine_int", false) || StringsKt.contains(string, "aura_int", false);
            com.facebook.appevents.m_2.u = noMeta;
            bool = noMeta;
        }
        if (bool.booleanValue()) {
            builder.addCustomTargeting("nometa", "1");
        }
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
    }

    public static AdValueInfo convertAdValue(AdValue adValue, AdLoadState adLoadState) {
        int precisionType = adValue.getPrecisionType();
        long valueMicros = adValue.getValueMicros();
        adValue.getCurrencyCode();
        // Maps precision types 1, 2 and 3 to themselves and every other value to 0.
        int precision = precisionType != 1 ? precisionType != 2 ? precisionType != 3 ? 0 : 3 : 2 : 1;
        int iMapNetworkCode = mapNetworkCode((String) adLoadState.adSourceId);
        // For network 11, a zero value is replaced: the stored eCPM is used first (fallback 1),
        // then the price resolved for the unit id, logged as fallback 2 when positive and 3
        // otherwise. This price is returned as is, not divided by 1000.
        if (iMapNetworkCode == 11 && valueMicros == 0) {
            Double ecpm = (Double) adLoadState.ecpm;
            double dDoubleValue;
            if (ecpm != null) {
                dDoubleValue = ecpm.doubleValue();
                AdEventLogger.logPriceFallback(1, precision);
            } else {
                dDoubleValue = AdPriceResolver.resolvePrice((String) adLoadState.unitId);
                if (dDoubleValue > 0.0d) {
                    AdEventLogger.logPriceFallback(2, precision);
                } else {
                    AdEventLogger.logPriceFallback(3, precision);
                }
            }
            return new AdValueInfo(dDoubleValue, iMapNetworkCode);
        }
        Double expected = (Double) adLoadState.ecpm;
        if (expected != null) {
            // Compares the stored eCPM, scaled by 1000, with the reported micros: equal gives
            // match 1, a gap under 10 gives 2, under 100 gives 3, otherwise 0. For example, an
            // eCPM of 1.5 expects 1500, so 1505 gives 2 and 1550 gives 3.
            double expectedMicros = expected.doubleValue() * 1000;
            double dAbs = Math.abs(expectedMicros - valueMicros);
            int match = 3;
            if (expectedMicros == valueMicros) {
                match = 1;
            } else if (dAbs < 10.0d) {
                match = 2;
            } else if (!(dAbs < 100.0d)) {
                match = 0;
            }
            String unitId = (String) adLoadState.unitId;
            String adSourceId = (String) adLoadState.adSourceId;
            if (!((AdEventFlags) AdEventLogger.configHolder.getValue()).isSuppressed(AdEventType.EVENT_A)) {
                AdAnalyticsLogger.logEvent("a2", kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("a", unitId), new Pair("b", adSourceId), new Pair("c", String.valueOf(match))}));
            }
        }
        // Micros are divided by 1000 and rounded half-up to six decimals; 2500 micros become 2.5.
        BigDecimal bigDecimalDivide = new BigDecimal(valueMicros).divide(new BigDecimal(1000), 6, RoundingMode.HALF_UP);
        return new AdValueInfo(bigDecimalDivide.doubleValue(), iMapNetworkCode);
    }
}
