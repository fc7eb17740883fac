/*
 * A ProgressListener that can also be told to reset; onReset has no default body.
 */
package app.listener;

public interface ResetListener extends ProgressListener {
    void onReset();
}
