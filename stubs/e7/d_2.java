// Stand-in for Firebase Crashlytics' internal settings (version 3) transform (not served; a crash-report service is not rebuilt).
package e7;

import org.json.JSONObject;

/** Reads expires_at, else the cache duration (seconds, default one hour) from now. */
public class d_2 implements U6.c_2 {
    private final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public U6.a_2 i(a6.e_2 clock, JSONObject json) {
        long expiresAt = json.has("expires_at") ? json.optLong("expires_at")
                : clock.a() + json.optLong("cache_duration", 3600) * 1000L;
        return new U6.a_2(expiresAt);
    }
}
