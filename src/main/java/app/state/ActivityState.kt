package app.state

import androidx.media3.common.Player

/** A player that draws on a shared surface. */
class ActivityState(@JvmField val owner: Player)
