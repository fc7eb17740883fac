/*
 * Adapts the Pangle SDK init callback to InitCallback: success and failure each map to one
 * InitCallback call.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public final class PangleInitCallbackAdapter implements PAGSdk.PAGInitCallback {
    public final InitCallback listener;

    public PangleInitCallbackAdapter(InitCallback initCallback) {
        this.listener = initCallback;
    }

    @Override // com.bytedance.sdk.openadsdk.api.init.PAGSdk.PAGInitCallback
    public void fail(int i, String str) {
        // The Pangle error code is dropped; only the message reaches onInitFailed.
        this.listener.onInitFailed(str);
    }

    @Override // com.bytedance.sdk.openadsdk.api.init.PAGSdk.PAGInitCallback
    public void success() {
        this.listener.onInitSuccess();
    }
}
