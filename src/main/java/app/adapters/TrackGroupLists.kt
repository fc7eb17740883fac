package app.adapters

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.source.TrackGroupArray

/** A track group array's groups in order (media3 keeps its own list private). */
internal val TrackGroupArray.groups: List<TrackGroup> get() = List(length) { get(it) }

/** A track group's track type: what the list of track types holds for it. */
internal val TrackGroup.value: Int get() = type
