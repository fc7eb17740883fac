// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its public API
// (play-services-ads-api) is not served at any version that has these classes. Only the members this
// app calls; no ad ever fills, so loads report "no fill" and the app runs its no-ad paths.
package com.google.android.gms.ads;

/** An error with a code, a message and the domain that raised it. */
public class AdError {
    public static final String UNDEFINED_DOMAIN = "undefined";
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getDomain() { return domain; }

    @Override
    public String toString() { return domain + " " + code + ": " + message; }
}
