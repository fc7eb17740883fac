/*
 * Reacts to load, show, price and retry callbacks for one ad request on behalf of an AdRegistry. A
 * show or a load failure releases waiters: JobHandle objects in the registry's children and
 * pending collections that the supplied AdRequestWrapper accepts are completed, which lets
 * coroutines awaiting them carry on. A true result completes only a child waiter, and price
 * updates go to AdRegistry.updatePrice. A retry request takes a value from AdRegistry.measure and
 * passes an AdRetryCoroutine to Lb.G_2.x along with Lb.G_2.b of the IO dispatcher.
 */
package ads.mediation;

import java.util.Iterator;

import app.model.AdRequestInfo;
import adworker.AdWorker;
import kotlin.Unit;

public final class AdLoadCallbackTracker extends AdWorker {
    public final AdRequestInfo adInfo;
    /**
     * Holds the last value returned by AdRegistry.measure in onRetry; it stays 0.0 until a retry
     * runs.
     */
    public double elapsedMs;
    public final AdRequestWrapper predicate;
    public final AdRegistry this$0;

    public AdLoadCallbackTracker(AdRegistry adRegistry, AdRequestWrapper adPredicate, AdRequestInfo adRequestInfo) {
        super(adRegistry, 7);
        this.this$0 = adRegistry;
        this.predicate = adPredicate;
        this.adInfo = adRequestInfo;
    }

    @Override
    public final void onLoaded(AbstractAdSession session, AdRequestInfo adRequestInfo) {
        super.onLoaded(session, adRequestInfo);
        IconItem iconItem = this.this$0.item;
        // A BannerCoroutine is handed to Lb.G_2.x with GlobalScope and the main dispatcher only
        // when the registry's item is both enabled and visible and the loaded ad has adType 22. A
        // null adRequestInfo skips it.
        if (iconItem.enabled && iconItem.visible && adRequestInfo != null && adRequestInfo.adType == 22) {
            kotlinx.coroutines.GlobalScope scope = kotlinx.coroutines.GlobalScope.INSTANCE;
            Lb.G_2.x(scope, kotlinx.coroutines.Dispatchers.getMain(), null, new BannerCoroutine(this.this$0, null, 7), 2);
        }
    }

    @Override
    public final void onShown(AbstractAdSession session, AdRequestInfo adRequestInfo) {
        super.onShown(session, adRequestInfo);
        completeMatching();
    }

    @Override
    public final void onLoadFailed(AbstractAdSession session, AdRequestInfo adRequestInfo, int i, String str) {
        super.onLoadFailed(session, adRequestInfo, i, str);
        completeMatching();
    }

    // Completes the first matching waiter among the children and the first among the pending ones
    private void completeMatching() {
        AdRegistry adRegistry = this.this$0;
        AdRequestWrapper adPredicate = this.predicate;
        Iterator it = adRegistry.children.iterator();
        Object found = null;
        while (it.hasNext()) {
            Object next = it.next();
            if (((Boolean) adPredicate.invoke(next)).booleanValue()) {
                found = next;
                break;
            }
        }
        JobHandle jobHandle = (JobHandle) found;
        if (jobHandle != null) {
            // Completing a job that is already complete returns false and changes nothing, so
            // repeated show or failure callbacks have no further effect.
            jobHandle.job.complete(Unit.INSTANCE);
        }
        Object foundPending = null;
        for (Object next : adRegistry.pending) {
            if (((Boolean) adPredicate.invoke(next)).booleanValue()) {
                foundPending = next;
                break;
            }
        }
        JobHandle pendingHandle = (JobHandle) foundPending;
        if (pendingHandle != null) {
            pendingHandle.job.complete(Unit.INSTANCE);
        }
    }

    @Override
    public final void onPriceUpdated(double d, String str) {
        // A null or empty second argument means no update; otherwise the price goes to the
        // registry under this request's unitId.
        if (str == null || str.length() == 0) {
            return;
        }
        AdRegistry.updatePrice(this.this$0, this.adInfo.unitId, null, d, 10);
    }

    @Override
    public final void onResult(boolean z) {
        // Only a true result completes anything, and only among children; pending waiters are left
        // for completeMatching.
        if (z) {
            AdRequestWrapper adPredicate = this.predicate;
            Iterator it = this.this$0.children.iterator();
            Object obj = null;
            while (it.hasNext()) {
                Object next = it.next();
                if (((Boolean) adPredicate.invoke(next)).booleanValue()) {
                    obj = next;
                    break;
                }
            }
            JobHandle jobHandle = (JobHandle) obj;
            if (jobHandle != null) {
                jobHandle.job.complete(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final void onRetry(String str, String str2) {
        long j;
        // The retry path runs only when the first argument is null or empty; any other value ends
        // the call with nothing done.
        if (str == null || str.length() == 0) {
            String unitId = this.adInfo.unitId;
            AdRegistry adRegistry = this.this$0;
            this.elapsedMs = AdRegistry.measure(adRegistry, unitId, adRegistry.retryLimit, 4);
            // A positive measurement gives 100 and zero or less gives 3000. For example, measure
            // returning 2.5 passes 100 to AdRetryCoroutine as its first argument.
            if (this.elapsedMs > 0.0d) {
                j = 100;
            } else {
                j = 3000;
            }
            AdRetryCoroutine adRetryCoroutine = new AdRetryCoroutine(j, this.this$0, str2, this, this.adInfo, null);
            Lb.G_2.x(Lb.G_2.b(kotlinx.coroutines.Dispatchers.getIO()), null, null, adRetryCoroutine, 3);
        }
    }
}
