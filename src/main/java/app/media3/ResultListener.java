package app.media3;

public interface ResultListener {

    /**
     * A single callback that delivers a PlayerController to the listener.
     */
    void onResult(PlayerController result);

}
