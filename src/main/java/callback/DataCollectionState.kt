package callback

import android.view.View
import android.view.ViewGroup
import ads.mediation.LoadedAd
import app.ads2.AdListener2
import app.list.AdViewHolder
import app.list.RandomProvider
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * The listener of a list row's native ad ([AdViewHolder]): once the ad is closed or could not be
 * shown, the row drops it, and while the holder still shows the row at [position] its ad slots
 * are hidden and its loading flag is cleared.
 */
class DataCollectionState(
    private val loadedAd: ObjectRef<LoadedAd?>,
    private val item: RandomProvider,
    private val position: Int,
    private val container: ViewGroup,
    private val containerTwo: ViewGroup?,
    private val holder: AdViewHolder,
) : AdListener2 {

    override fun onAdClose() {
        val ad = loadedAd.element
        loadedAd.element = null
        if (item.loadedAd === ad) item.loadedAd = null
        if (holder.bindingAdapterPosition != position || holder.currentItem !== item) return
        container.visibility = View.GONE
        containerTwo?.visibility = View.GONE
        holder.setLoading(false)
    }
}
