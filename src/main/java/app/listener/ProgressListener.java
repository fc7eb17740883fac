package app.listener;

import app.model.AdInfoCache;
import app.util.Random2;

/**
 * Callbacks for each stage of work on one AdInfoCache, with Random2 results on update.
 */
public interface ProgressListener {
    void onStart(AdInfoCache videoData);
    void onFinish(AdInfoCache videoData);
    void onStop(AdInfoCache videoData);
    void onUpdate(AdInfoCache videoData, Random2 result);
    void onPause(AdInfoCache videoData);
}
