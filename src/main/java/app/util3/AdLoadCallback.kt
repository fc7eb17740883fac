package app.util3

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.listener.NativeAdListener
import app.model.AdInfoCache
import app.show.ShowError
import ads.mediation.LoadedAd
import kotlin.jvm.internal.Ref

/**
 * Told how a list row's native ad went: a shown ad keeps its frame and hides the row's placeholder;
 * a failed one takes the frame away, forgets which row it was loaded for, and leaves the
 * placeholder. [listener] hears the outcome either way.
 */
class AdLoadCallback(
    private val adRef: Ref.ObjectRef<LoadedAd?>,
    private val container: FrameLayout,
    private val frame: FrameLayout,
    private val count: Int,
    private val placeholder: ViewGroup?,
    private val listener: ((Boolean) -> Unit)?,
) : NativeAdListener, (Boolean) -> Unit {

    override fun onUpdate(info: AdInfoCache?, error: ShowError?) {
        invoke(error == null)
    }

    override fun invoke(shown: Boolean) {
        if (shown) {
            // The frame remembers the row count it holds an ad for, so a rebind keeps the ad.
            frame.setTag(2130706435, count)
            container.visibility = View.VISIBLE
            placeholder?.visibility = View.GONE
        } else {
            adRef.element = null
            container.visibility = View.GONE
            frame.setTag(2130706435, -1)
            placeholder?.visibility = View.VISIBLE
        }
        listener?.invoke(shown)
    }
}
