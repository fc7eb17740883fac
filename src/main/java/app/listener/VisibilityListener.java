/*
 * A single callback reporting whether something became visible (true) or hidden (false).
 */
package app.listener;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
