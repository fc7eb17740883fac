// Stand-in for Firebase Crashlytics' internal analytics event receiver (not served; a crash-report service is not rebuilt).
package K6;

import android.os.Bundle;

public interface b_2 {
    void onEvent(String name, Bundle params);
}
