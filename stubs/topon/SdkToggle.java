// Stand-in for a setting of the TopOn ad SDK (com.anythink), which no registry serves, under the
// short name the app's interstitial adapter imports: the adapter turns it off before a TopOn load.
package topon;

/** One SDK-wide switch; it only holds the value set. */
public final class SdkToggle {
    private static volatile boolean enabled = true;

    private SdkToggle() {}

    public static void set(boolean value) { enabled = value; }
}
