package app.list

import ads.mediation.LoadedAd
import androidx.databinding.ObservableBoolean

/**
 * A native-ad row of a list: the layout the ad is drawn with, the placement it is requested for,
 * and, while the row is bound, the ad shown in it. AdViewHolder fills it; [timestamp] keeps the
 * time of the last request so that rebinding the row soon after asks for no new ad.
 */
abstract class RandomProvider {

    /** The ad placement (scene) key the row requests, e.g. "HB_PDF_pg_native". */
    abstract fun placement(): String

    /** The layout the native ad is drawn with. */
    abstract fun layoutRes(): Int

    var loadedAd: LoadedAd? = null

    var timestamp: Long? = null

    var hasTimestamp: Boolean = false

    /** True while an ad is shown in the row. */
    val loading = ObservableBoolean(false)
}
