package app.listener;

import app.model.AdInfoCache;
import ads.mediation.AdState;

/**
 * Reports how handling of one AdInfoCache ended: with a target file, or cancelled.
 */
public interface ResultListener {
    void onResult(AdState target, AdInfoCache videoData);
    void onCancel(AdInfoCache videoData);

    /** A show that ended with an error counts as cancelled. */
    default void onUpdate(AdInfoCache videoData, app.show.ShowError error) {
        onCancel(videoData);
    }
}
