package app.download4

import app.base.BannerData
import app.base.BaseViewModel
import app.base.BindingState

/**
 * The download guide's state: the command of its button ([getPageState]), that of its image
 * ([getBannerData]) and the one its pages run to shake a view ([getGuideState]).
 */
class PagerViewModel : BaseViewModel() {
    private val pageState = BaseState()
    private val bannerData = BannerData()
    private val guideState = GuideState()

    fun getPageState(): BaseState = pageState

    fun getBannerData(): BannerData = bannerData

    fun getGuideState(): GuideState = guideState

    /** Holds the command the guide's pages run with the view to shake. */
    class GuideState {
        @JvmField
        var callback: BindingState? = null
    }
}
