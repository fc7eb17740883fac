package app.media3;

public interface ResultListener {

    /**
     * A single callback that delivers a PlayHelper to the listener.
     */
    void onResult(PlayHelper result);

}
