// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members this app calls. No ad ever fills: a load reports an error to its listener.
package com.bytedance.sdk.openadsdk.api.init;

/** How the SDK starts. */
public final class PAGConfig {
    private final String appId;
    private final int appIcon;
    private final boolean useTextureView;
    private final boolean supportMultiProcess;

    private PAGConfig(Builder b) {
        this.appId = b.appId;
        this.appIcon = b.appIcon;
        this.useTextureView = b.useTextureView;
        this.supportMultiProcess = b.supportMultiProcess;
    }

    public String getAppId() { return appId; }
    public int getAppIcon() { return appIcon; }

    /** Builds the config. */
    public static final class Builder {
        private String appId;
        private int appIcon;
        private boolean useTextureView;
        private boolean supportMultiProcess;

        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder appIcon(int icon) { this.appIcon = icon; return this; }
        public Builder useTextureView(boolean use) { this.useTextureView = use; return this; }
        public Builder supportMultiProcess(boolean support) { this.supportMultiProcess = support; return this; }
        public PAGConfig build() { return new PAGConfig(this); }
    }
}
