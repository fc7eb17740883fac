// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.base.common;

/** An adapter's error: a kind, a code and a message. */
public class TPError {
    private String errorType;
    private String errorCode;
    private String errorMessage;

    public TPError(String errorType) { this.errorType = errorType; }

    public String getErrorType() { return errorType; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
}
