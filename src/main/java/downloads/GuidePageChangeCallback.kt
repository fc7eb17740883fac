package downloads

import androidx.viewpager2.widget.ViewPager2
import app.download4.GuidePagerAdapter
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity

/** Plays a guide page's animation again each time [activity]'s pager shows it. */
class GuidePageChangeCallback(
    private val activity: DownloadGuideActivity,
    private val adapter: GuidePagerAdapter,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (!activity.isFinishing) adapter.notifyItemChanged(position)
    }
}
