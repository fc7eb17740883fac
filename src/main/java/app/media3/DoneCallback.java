/*
 * Callback with a single no-argument method, onDone, that returns nothing.
 */
package app.media3;

public interface DoneCallback {

    void onDone();

}
