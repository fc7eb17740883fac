// Stand-in for Firebase Crashlytics' internal settings fetch call (not served; a crash-report service is not rebuilt).
package M6;

import java.util.concurrent.Callable;

/** The call that fetches settings from the settings server: there is none, so no JSON comes. */
public class p_2 implements Callable<Object> {
    private final Object owner;
    private final int kind;

    public p_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return null;
    }
}
