/*
 * Copies every field of a parsed media3 DashManifest into a new DashManifest and keeps its periods
 * as a list. The nested Parser is the ParsingLoadable parser that turns an MPD stream into this
 * type.
 */
package dashmanifest

import android.net.Uri
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.exoplayer.upstream.ParsingLoadable
import java.io.InputStream

/** A parsed DASH manifest (media3's [DashManifest]) with its periods as a list. */
class ManifestData(source: DashManifest, @JvmField val periods: List<Period>) : DashManifest(
    source.availabilityStartTimeMs, source.durationMs, source.minBufferTimeMs, source.dynamic,
    source.minUpdatePeriodMs, source.timeShiftBufferDepthMs, source.suggestedPresentationDelayMs,
    source.publishTimeMs, source.programInformation, source.utcTiming, source.serviceDescription,
    source.location, periods
) {
    /**
     * Gives the inherited dynamic flag a property name, which DashSource reads to decide on
     * refreshes.
     */
    val isDynamic: Boolean
        get() = dynamic

    /** Reads an MPD with media3's public parser. */
    class Parser : ParsingLoadable.Parser<ManifestData> {
        override fun parse(uri: Uri, inputStream: InputStream): ManifestData {
            // The URI is passed to media3's parser along with the stream.
            val manifest = DashManifestParser().parse(uri, inputStream)
            // The periods are copied by index from 0 to periodCount - 1, and the same list goes to
            // the superclass as its periods.
            return ManifestData(manifest, List(manifest.periodCount) { manifest.getPeriod(it) })
        }
    }
}
