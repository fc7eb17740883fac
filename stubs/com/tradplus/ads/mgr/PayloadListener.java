// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
package com.tradplus.ads.mgr;

/** Given the payload a server-side bid returned for a load, with the bid's result code. */
public interface PayloadListener {
    void onPayloadResult(String payload, int code);
}
