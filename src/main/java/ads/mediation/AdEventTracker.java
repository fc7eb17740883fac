/*
 * Reports the life of one ad request layer: load, show and failure callbacks may each log an
 * analytics event, and the first of a load failure or a show resumes a waiting continuation with
 * false or true. The AtomicBoolean passed in decides which of those two callbacks wins, so the
 * continuation is resumed at most once even if both fire or the flag is shared with other
 * trackers. Every logged event carries the slot count from the owning AdManager2, the layer's
 * adType and rank joined by an underscore, and the start time given at construction.
 */
package ads.mediation;

import java.util.concurrent.atomic.AtomicBoolean;

import app.model.AdRequestInfo;
import adinfo.AdSlotInfo;
import adworker.AdWorker;
import app.dispatch.AdAnalyticsLogger;
import kotlin.Pair;

public final class AdEventTracker extends AdWorker {
    public final kotlin.coroutines.Continuation continuation;
    public final AtomicBoolean done;
    public final AdRequestInfo layerInfo;
    public final long startTime;
    public final AdManager2 this$0;

    public AdEventTracker(AdManager2 adManager2, AdRequestInfo adRequestInfo, long j, AtomicBoolean atomicBoolean, kotlin.coroutines.Continuation continuation) {
        super(adManager2, 6);
        this.this$0 = adManager2;
        this.layerInfo = adRequestInfo;
        this.startTime = j;
        this.done = atomicBoolean;
        this.continuation = continuation;
    }

    @Override
    public final void onLoadFailed(AbstractAdSession session, AdRequestInfo adRequestInfo, int i, String str) {
        super.onLoadFailed(session, adRequestInfo, i, str);
        AdSlotInfo adSlotInfo = this.this$0.slotInfo;
        AdRequestInfo layer = this.layerInfo;
        int rank = layer.rank;
        // Events are logged only when the EVENT_D flag reads as not enabled. Key b uses the stored
        // layerInfo, not the callback's adRequestInfo argument; for adType 4 and rank 2 it is
        // "4_2".
        if (!((AdEventFlags) AdEventLogger.configHolder.getValue()).isEnabled(AdEventType.EVENT_D)) {
            AdAnalyticsLogger.log("d2", kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("a", String.valueOf(adSlotInfo.count)), new Pair("b", layer.adType + "_" + rank), new Pair("c", String.valueOf(this.startTime))}));
        }
        // getAndSet returns the old value, so only the first caller of onLoadFailed or onShown
        // sees false and resumes; later calls find true and do nothing.
        if (!this.done.getAndSet(true)) {
            this.continuation.resumeWith(Boolean.FALSE);
        }
    }

    @Override
    public final void onLoaded(AbstractAdSession session, AdRequestInfo adRequestInfo) {
        super.onLoaded(session, adRequestInfo);
        AdSlotInfo adSlotInfo = this.this$0.slotInfo;
        AdRequestInfo layer = this.layerInfo;
        int rank = layer.rank;
        if (!((AdEventFlags) AdEventLogger.configHolder.getValue()).isEnabled(AdEventType.EVENT_D)) {
            AdAnalyticsLogger.log("d3", kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("a", String.valueOf(adSlotInfo.count)), new Pair("b", layer.adType + "_" + rank), new Pair("c", String.valueOf(this.startTime))}));
        }
    }

    @Override
    public final void onShowFailed(int i, AdRequestInfo adRequestInfo, String str) {
        // Unlike the other callbacks, this one does not call super and never resumes the
        // continuation. It adds the error code as e and the message as f, sending a null message
        // as an empty string.
        AdSlotInfo adSlotInfo = this.this$0.slotInfo;
        AdRequestInfo layer = this.layerInfo;
        int rank = layer.rank;
        if (!((AdEventFlags) AdEventLogger.configHolder.getValue()).isEnabled(AdEventType.EVENT_D)) {
            Pair pair = new Pair("a", String.valueOf(adSlotInfo.count));
            Pair pair2 = new Pair("b", layer.adType + "_" + rank);
            Pair pair3 = new Pair("c", String.valueOf(this.startTime));
            Pair pair4 = new Pair("e", String.valueOf(i));
            if (str == null) {
                str = "";
            }
            AdAnalyticsLogger.log("d4", kotlin.collections.MapsKt.mapOf(new Pair[]{pair, pair2, pair3, pair4, new Pair("f", str)}));
        }
    }

    @Override
    public final void onShown(AbstractAdSession session, AdRequestInfo adRequestInfo) {
        super.onShown(session, adRequestInfo);
        AdSlotInfo adSlotInfo = this.this$0.slotInfo;
        AdRequestInfo layer = this.layerInfo;
        int rank = layer.rank;
        if (!((AdEventFlags) AdEventLogger.configHolder.getValue()).isEnabled(AdEventType.EVENT_D)) {
            AdAnalyticsLogger.log("d1", kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("a", String.valueOf(adSlotInfo.count)), new Pair("b", layer.adType + "_" + rank), new Pair("c", String.valueOf(this.startTime))}));
        }
        if (!this.done.getAndSet(true)) {
            this.continuation.resumeWith(Boolean.TRUE);
        }
    }
}
