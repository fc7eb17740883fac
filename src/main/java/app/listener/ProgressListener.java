package app.listener;

import app.model.AdInfoCache;
import random.Random2;

/**
 * Callbacks for each stage of work on one AdInfoCache, with Random2 results on update.
 */
public interface ProgressListener {
    void onStart(AdInfoCache videoData);
    void onFinish(AdInfoCache videoData);
    void onStop(AdInfoCache videoData);
    void onUpdate(AdInfoCache videoData, Random2 result);
    void onPause(AdInfoCache videoData);

    /** An ad impression starts the work on its info. */
    default void onAdImpression(AdInfoCache videoData) {
        onStart(videoData);
    }

    /** A paid progress report of a shown ad also counts as its start. */
    default void notifyProgress(AdInfoCache videoData, double price) {
        onStart(videoData);
    }

    /** An error stops the work on the info. */
    default void onError(AdInfoCache videoData, int code, String message) {
        onStop(videoData);
    }
}
