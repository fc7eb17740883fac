package app.audio;

import java.util.concurrent.ExecutorService;

/** The shared executor that releases audio tracks, alive while releases are pending. */
public final class AudioOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private AudioOutput() {
    }
}
