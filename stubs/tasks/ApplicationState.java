// Stand-in for Firebase Crashlytics' internal disk-write job of the rollouts state (not served; a crash-report service is not rebuilt).
package tasks;

/** Kind 19: the rollouts state [value] becomes the one the user metadata [owner] has written; it stays in memory. */
public class ApplicationState implements Runnable {
    private final int kind;
    private final Object owner;
    private final Object value;

    public ApplicationState(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 19) ((S6.c_2) owner).writtenRollouts = value;
    }
}
