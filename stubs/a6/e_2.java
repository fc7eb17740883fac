// Stand-in for Firebase Crashlytics' internal default settings transform and clock (not served; a crash-report service is not rebuilt).
package a6;

import org.json.JSONObject;

/** The clock, and the transform for an unknown settings version: the default settings, kept one hour. */
public class e_2 implements U6.c_2 {
    private final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    public long a() {
        return System.currentTimeMillis();
    }

    @Override
    public U6.a_2 i(e_2 clock, JSONObject json) {
        return new U6.a_2(clock.a() + 3600 * 1000L);
    }
}
