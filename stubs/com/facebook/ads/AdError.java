// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): the served SDK loads
// its implementation at run time, which cannot run here. Only the members this app calls; no ad
// ever fills: a load reports an error to its listener.
package com.facebook.ads;

/** Why an ad failed. */
public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMessage() { return errorMessage; }
}
