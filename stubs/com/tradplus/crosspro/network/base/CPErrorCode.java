// Stand-in for the TradPlus SDK (com.tradplus), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tradplus.crosspro.network.base;

/** Makes the cross-promotion errors. */
public class CPErrorCode {
    public static CPError get(String code, String message) {
        return new CPError(code, message);
    }
}
