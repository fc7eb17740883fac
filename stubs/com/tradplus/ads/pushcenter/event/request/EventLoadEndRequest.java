// Stand-in for the TradPlus SDK (com.tradplus), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tradplus.ads.pushcenter.event.request;

import com.tradplus.ads.pushcenter.event.EventBaseRequest;

/** The event of a load's end: its error code and how long it took. */
public class EventLoadEndRequest extends EventBaseRequest {
    private String error_code;
    private String load_time;

    public void setError_code(String code) {
        this.error_code = code;
    }

    public String getError_code() {
        return error_code;
    }

    public void setLoad_time(String time) {
        this.load_time = time;
    }

    public String getLoad_time() {
        return load_time;
    }
}
