// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members this app calls. The video player of an ad; no ad ever fills, so none plays.
package com.bytedance.sdk.openadsdk.core.rp.tV;

import android.os.Handler;

/** An ad's video player, with the state its progress monitor keeps. */
public class EO {
    public Object player;
    public Handler handler;
    public long lastPosition = Long.MIN_VALUE;
    public boolean stalled;
    public long stallDuration;
    public long totalStallTime;
    public long checkInterval = 100L;
    public long position;
    public long duration;
    public boolean playing;
    public boolean completed;

    /** Current position in milliseconds. */
    public long cl() { return position; }

    /** Whether the video is playing. */
    public boolean vCE() { return playing; }

    /** Duration in milliseconds. */
    public long zPa() { return duration; }

    /** Whether playback reached the end. */
    public boolean MY() { return completed; }

    /** Info events (701 stall start, 702 stall end). */
    public void onInfo(int what, int extra) { }

    /** Progress events. */
    public void onProgress(long position, long duration) { }
}
