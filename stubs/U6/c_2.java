// Stand-in for Firebase Crashlytics' internal settings JSON transform (not served; a crash-report service is not rebuilt).
package U6;

import org.json.JSONObject;

public interface c_2 {
    a_2 i(a6.e_2 clock, JSONObject json);
}
