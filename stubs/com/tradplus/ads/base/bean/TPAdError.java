// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.base.bean;

/** An error the SDK reports to the app. The code is the numeric form of the given code text. */
public class TPAdError {
    private final int errorCode;
    private final String errorMsg;

    public TPAdError() { this(0, null); }

    public TPAdError(String errorCode) { this(parse(errorCode), errorCode); }

    public TPAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    private static int parse(String code) {
        try {
            return code == null ? 0 : Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
}
