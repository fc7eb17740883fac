// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members this app calls. No ad ever fills: a load reports an error to its listener.
package com.bytedance.sdk.openadsdk.api;

/** What a load asks for: a bid's ad string and a timeout. */
public class PAGRequest {
    private String adString;
    private int timeout;

    public void setAdString(String adString) { this.adString = adString; }
    public String getAdString() { return adString; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
    public int getTimeout() { return timeout; }
}
