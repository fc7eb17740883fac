package app.ads

import app.adconfig.BannerConfig
import app.adconfig.InterstitialConfig
import app.adconfig.NativeConfig

// Stand-ins for the loaders of one ad placement each: the ad service is not rebuilt here, so they
// hold what they were made with and no ad ever fills.

/** The banner loader of [config]'s placement; [retries] is the number of further tries after a failure. */
class BannerLoader(@JvmField val config: BannerConfig, @JvmField val retries: Int)

/** The interstitial loader of [config]'s placement; [retries] as for [BannerLoader]. */
class InterstitialLoader(@JvmField val config: InterstitialConfig, @JvmField val retries: Int)

/** The native-ad loader of [config]'s placement; [retries] as for [BannerLoader]. */
class NativeLoader(@JvmField val config: NativeConfig, @JvmField val retries: Int)

/** A loader that knows only its placement id. */
class SimpleAdLoader(@JvmField val placementId: String)
