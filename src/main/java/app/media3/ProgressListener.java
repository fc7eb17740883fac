/*
 * Callback that receives a progress value alongside its maximum, both as longs.
 */
package app.media3;

public interface ProgressListener {

    void onProgress(long progress, long max);

}
