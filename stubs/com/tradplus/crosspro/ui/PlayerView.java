// Stand-in for the TradPlus SDK (com.tradplus), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tradplus.crosspro.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.FrameLayout;

/** Plays a cross-promotion ad's video. */
public class PlayerView extends FrameLayout {
    /** Cleared to stop the position polling. */
    public volatile boolean mFlag;
    public volatile boolean mIsVideoPlayCompletion;
    public MediaPlayer mMediaPlayer;
    /** Gets the playback position, as each message's what. */
    public Handler mMainHandler;

    public PlayerView(Context context) {
        super(context);
    }
}
