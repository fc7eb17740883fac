package app.ads

import app.ads.model.AdInfo

/** One loaded (or loading) ad of the ad SDK's session internals, for the ad [info] describes. */
class AdSession(@JvmField val info: AdInfo)
