// Stand-in for the AppLovin MAX ad SDK (com.applovin), whose internal classes the shipped build
// merged into app classes: only the members this app calls. No ad ever fills, and the SDK's own
// internal callbacks, which only the SDK reaches, do nothing.
package com.applovin.impl.mediation;

import android.app.Activity;
import android.view.ViewGroup;
import com.applovin.impl.q2;
import com.applovin.impl.t2_2;
import com.applovin.impl.mediation.ads.a_2;

/** The SDK's mediation service: its load and show callbacks. */
public class MediationServiceImpl {
    public static void a(MediationServiceImpl service, h_2 adapter, String adUnit, MaxAdapterParametersImpl parameters, q2 request, Activity activity, a_2.a_3 listener) {
    }

    public static void h(MediationServiceImpl service, t2_2 ad, h_2 adapter, ViewGroup container, Object lifecycle, Activity activity, a_2.a_3 listener) {
    }
}
