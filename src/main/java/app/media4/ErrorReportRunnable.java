/*
 * A Runnable that sends one event, with id 1006, through the PlaybackAnalytics held by an
 * EventDispatcher. The event carries reportCode and the two captured times. Its EventInfo is built
 * once and passed both as the event envelope and into the BandwidthSampleEvent, so the two always
 * describe the same period.
 */
package app.media4;

import codec.CodecRequest;

import collect.ImmutableSeq;
import collect.Sequences;

import events.BandwidthSampleEvent;

import playback.EventInfo;
import playback.PlaybackAnalytics;

import source.PeriodId;

public final class ErrorReportRunnable implements Runnable {
    public final EventDispatcher eventDispatcher;
    public final long val$loadTaskEndTimeMs;
    public final long val$mediaStartTimeMs;
    /**
     * Passed unchanged as the second argument of BandwidthSampleEvent.
     */
    public final int reportCode;

    public ErrorReportRunnable(EventDispatcher eventDispatcher, int reportCode, long mediaStartTimeMs, long loadTaskEndTimeMs) {
        this.eventDispatcher = eventDispatcher;
        this.reportCode = reportCode;
        this.val$mediaStartTimeMs = mediaStartTimeMs;
        this.val$loadTaskEndTimeMs = loadTaskEndTimeMs;
    }

    @Override
    public final void run() {
        // Reads eventLogger at run time, not at construction, so the dispatcher's current logger
        // is used.
        PlaybackAnalytics analytics = this.eventDispatcher.eventLogger;
        CodecRequest codecRequest = analytics.periodTracker;
        // Event is tied to the last tracked period, if any
        EventInfo eventInfo = analytics.buildEventInfo(((ImmutableSeq) codecRequest.periods).isEmpty() ? null : (PeriodId) Sequences.last((ImmutableSeq) codecRequest.periods));
        analytics.sendEvent(eventInfo, 1006, new BandwidthSampleEvent(eventInfo, this.reportCode, this.val$mediaStartTimeMs, this.val$loadTaskEndTimeMs));
    }
}
