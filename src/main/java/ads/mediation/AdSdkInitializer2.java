/*
 * Coordinates SDK start-up for subclasses that supply startInit and the string builders. Callers
 * register listeners through initialize2, and the caller that finds no start under way sets the
 * state to INITIALIZING and calls startInit. completeInit later drains every queued listener with
 * the shared success or failure result.
 */
package ads.mediation;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class AdSdkInitializer2 {
    /**
     * Volatile so that isInitialized sees the latest state without locking.
     */
    public volatile InitState initState = InitState.NONE;
    public final ConcurrentLinkedQueue pendingCallbacks = new ConcurrentLinkedQueue();

    public abstract String buildNetworkId(String str, double value, LossReason reason);

    public abstract String buildPriceKey(double value, String str);

    public abstract String buildToken(double value, String str);

    public abstract void startInit(InitCallback initCallback);

    public abstract String getSdkVersion();

    public final void initialize2(InitListener initListener) {
        // Once initialization has succeeded, listeners are answered at once and never queued.
        if (isInitialized()) {
            initListener.onInitSuccess();
            return;
        }
        // The listener is queued before the state check, so a call arriving during a start is
        // answered by the completeInit that ends it.
        this.pendingCallbacks.add(initListener);
        synchronized (this) {
            if (this.initState == InitState.INITIALIZING) {
                return;
            }
            this.initState = InitState.INITIALIZING;
        }
        try {
            startInit(new InitCallback(this, 0));
        } catch (Throwable th) {
            th.printStackTrace();
            completeInit(false, th.getMessage());
        }
    }

    // Drains every queued listener and reports the result to each of them.
    public final void completeInit(boolean success, String message) {
        this.initState = success ? InitState.SUCCEED : InitState.FAILED;
        while (true) {
            InitListener listener = (InitListener) this.pendingCallbacks.poll();
            if (listener == null) {
                return;
            }
            if (success) {
                listener.onInitSuccess();
            } else {
                listener.onInitFailed(message);
            }
        }
    }

    /** Whether the SDK has started, so its ads may be shown. */
    public final boolean isSdkStartSuccess() {
        return isInitialized();
    }

    public final boolean isInitialized() {
        return this.initState == InitState.SUCCEED;
    }
}
