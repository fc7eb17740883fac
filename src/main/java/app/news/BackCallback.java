/*
 * Adds nothing to t4.a_2 beyond forwarding its boolean to the superclass constructor.
 */
package app.news;

public final class BackCallback extends t4.a_2 {
    public BackCallback(boolean z) {
        super(z);
    }
}
