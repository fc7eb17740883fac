package app.media3;

public interface SelectionListener {

    /**
     * Every change of the player's isPlaying and the play state the screen follows are reported
     * separately for the same result.
     */
    void onIsPlayingChanged(PlayerController result, boolean playing);

    void onPlayStateChanged(PlayerController result, boolean playing);
}
