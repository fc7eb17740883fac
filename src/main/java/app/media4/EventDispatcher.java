/*
 * Pairs an Android Handler with the PlaybackAnalytics that ErrorReportRunnable reads as
 * eventLogger; released starts false here.
 */
package app.media4;

import android.os.Handler;

import playback.PlaybackAnalytics;

public final class EventDispatcher {
    public final PlaybackAnalytics eventLogger;
    public final Handler handler;
    public boolean released;

    public EventDispatcher(Handler handler, PlaybackAnalytics eventLogger) {
        this.handler = handler;
        this.eventLogger = eventLogger;
    }
}
