// Stand-in for the TradPlus SDK (com.tradplus), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tradplus.crosspro.network.base;

/** A cross-promotion load error: its code and message. */
public class CPError {
    public final String code;
    public final String message;

    public CPError(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
