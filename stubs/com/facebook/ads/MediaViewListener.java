// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): the served SDK loads
// its implementation at run time, which cannot run here. Only the members this app calls; no ad
// ever fills: a load reports an error to its listener.
package com.facebook.ads;

/** A media view's playback events. */
public interface MediaViewListener {
    void onPlay(MediaView mediaView);
    void onPause(MediaView mediaView);
    void onComplete(MediaView mediaView);
    void onVolumeChange(MediaView mediaView, float volume);
    void onEnterFullscreen(MediaView mediaView);
    void onExitFullscreen(MediaView mediaView);
    void onFullscreenBackground(MediaView mediaView);
    void onFullscreenForeground(MediaView mediaView);
}
