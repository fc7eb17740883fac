// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): the served SDK loads
// its implementation at run time, which cannot run here. Only the members this app calls; no ad
// ever fills: a load reports an error to its listener.
package com.facebook.ads;

import android.content.Context;

/** Starts the SDK. */
public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {}

    public static boolean isInitialized(Context context) { return initialized; }

    public static InitSettingsBuilder buildInitSettings(Context context) { return new InitSettingsBuilder(context); }

    /** The result of a start. */
    public static final class InitResult {
        private final boolean success;
        private final String message;

        InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() { return success; }
        public String getMessage() { return message; }
    }

    /** Told how the start ended. */
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /** Sets up a start. */
    public static final class InitSettingsBuilder {
        private final Context context;
        private InitListener listener;

        InitSettingsBuilder(Context context) { this.context = context; }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = context != null;
            if (listener != null) {
                listener.onInitialized(new InitResult(initialized, initialized ? "Initialized" : "No context"));
            }
        }
    }
}
