// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.sdk.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** Runs the SDK's work on its own thread or the main thread. */
public class InnerTaskManager {
    private static InnerTaskManager instance;
    private final Handler threadHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private InnerTaskManager() {
        HandlerThread thread = new HandlerThread("InnerTaskManager");
        thread.start();
        threadHandler = new Handler(thread.getLooper());
    }

    public static synchronized InnerTaskManager getInstance() {
        if (instance == null) instance = new InnerTaskManager();
        return instance;
    }

    public Handler getThreadHandler() {
        return threadHandler;
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
