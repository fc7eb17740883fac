/*
 * Hosts the short-video pager. It wires view-model LiveData to PagerActionHandler instances,
 * registers PagerPageChangeListener and plays, pauses or resumes the MediaViewHolder of the
 * current page. Pausing follows onPause or hiding, and resuming follows onResume or showing. The
 * pageViewReported flag limits page-view reporting to one event per visible stretch, and
 * MainActivity is asked to show its bottom bar and to update or cancel banner work.
 */
package home.feed

import app.text.TextBindingAdapter
import app.browser.ads.PagerUtils
import app.background.EventReporter
import app.base.BaseViewBindingFragment as BaseTabV1Fragment
import app.base.EventObserver
import app.translate.ObserverAdapter
import app.media3.MultiTaskHandler
import app.ui.binding.ContainerBinding
import app.page.load.MediaViewHolder
import app.page.load.VideoListFragment
import com.tools.web.hi.browser.ui.home.MainActivity

import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

class ShortPageFragment : BaseTabV1Fragment<ContainerBinding, VideoListFragment>() {

    override fun createViewModel(): VideoListFragment = ViewModelProvider(this)[VideoListFragment::class.java]

    override fun inflateBinding(inflater: LayoutInflater) = ContainerBinding.inflate(layoutInflater)

    override fun setupViews() {
        activity?.let { viewModel.launchLoad(null) }
    }

    /**
     * Both are shared with PagerPageChangeListener. pageViewCount counts selections toward the
     * insert ad, and suppressAdCheck makes one selection skip counting.
     */
    var pageViewCount = 0
    var suppressAdCheck = false

    override fun setupObservers() {
        // Handler type 0 jumps to scrollPosition, type 1 advances one page on cache updates, and
        // type 2 posts delayed work on loadEvent.
        viewModel.scrollPosition.observe(this, ObserverAdapter(15, PagerActionHandler(this, 0)))
        (_binding as ContainerBinding).refreshLayout.setOnRefreshListener(MultiTaskHandler(this, 21))
        viewModel.cache.observe(this, ObserverAdapter(15, PagerActionHandler(this, 1)))
        lifecycle.addObserver(EventObserver(2))
        viewModel.loadEvent.observe(this, ObserverAdapter(15, PagerActionHandler(this, 2)))
    }

    /**
     * This is lazy because the listener reads the pager in its constructor, so it must be built
     * after the binding exists.
     */
    private val pageChangeListener by lazy { PagerPageChangeListener(this) }

    override fun initView(view: View) {
        val binding = _binding as ContainerBinding
        val pager = binding.pager
        // One page stays laid out on each side of the current one, so the listener can find
        // neighbour holders by adapter position.
        pager.offscreenPageLimit = 1
        PagerUtils.findRecyclerView(pager)
        pager.registerOnPageChangeCallback(pageChangeListener)
    }

    val ignoredClassNames: MutableList<String> = arrayListOf(ShortPageFragment::class.java.simpleName)

    var pageViewReported: Boolean = false

    companion object {

        init {
            TextBindingAdapter.register(ShortPageFragment::class.java)
        }

        /**
         * Nothing happens if the page at that position isn't laid out or isn't a MediaViewHolder.
         */
        fun dispatchPageVisible(
            fragment: ShortPageFragment,
            pager: ViewPager2,
            position: Int
        ) {
            val rv = PagerUtils.findRecyclerView(pager)
            val vh = rv.findViewHolderForAdapterPosition(position)
            val pos = (vh)?.bindingAdapterPosition
            (vh as? MediaViewHolder)?.playPage()
        }

    }

    override fun onPause() {
        super.onPause()
        if(!isHidden) {
            pauseCurrentPage()
        }

        try {
            // Clearing the flag lets the next onResume or show report a page view again.
            pageViewReported = false
            ignoredClassNames.contains(ShortPageFragment::class.java.simpleName)
            if (activity is MainActivity) {
                (activity as? MainActivity)?.cancelBannerJobFor(this::class.java.simpleName, "onHiddenChanged")
            }
        } catch (e: Exception) {
            // Ignore errors when fragment is being destroyed
        }
    }
    override fun onResume() {
        super.onResume()
        if(!isHidden) {
            resumeCurrentPage()
        }
        notifyMainActivity()
        // The event and the banner update happen once until onPause or hiding clears the flag, so
        // pausing and then resuming reports again.
        if(!pageViewReported){
            pageViewReported = true
            EventReporter.trackEvent("HB_Short_page_view", null)
            (activity as? MainActivity)?.updateBanner("onResume")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(hidden){
            pauseCurrentPage()
            pageViewReported = false
            ignoredClassNames.contains(ShortPageFragment::class.java.simpleName)
            if (activity is MainActivity) {
                (activity as? MainActivity)?.cancelBannerJobFor(this::class.java.simpleName, "onHiddenChanged")
            }
        } else {
            resumeCurrentPage()
            if(!pageViewReported){
                pageViewReported = true
                // Showing after being hidden reports a different event name from onResume.
                EventReporter.trackEvent("HB_Player_page_view", null)
                (activity as? MainActivity)?.updateBanner("onHiddenChanged")
            }
            notifyMainActivity()
        }
    }

    fun notifyMainActivity() {
        try {
            if (!isHidden) {
                activity?.let { act ->
                    if (act is MainActivity) {
                        // The bar is left alone while MainActivity asks to keep it hidden, and any
                        // error is swallowed.
                        if (act.keepBottomBarHidden) return
                        act.showBottomBar()
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }

    fun pauseCurrentPage() {
        val binding = _binding as ContainerBinding
        val pager = binding.pager
        val rv = PagerUtils.findRecyclerView(pager)
        // This acts only on the current item's holder, so nothing pauses if that holder isn't laid
        // out.
        val vh = (rv.findViewHolderForAdapterPosition(pager.currentItem)) as? MediaViewHolder
        vh?.pausePage()
    }

    fun resumeCurrentPage() {
        val binding = _binding as ContainerBinding
        val pager = binding.pager
        val rv = PagerUtils.findRecyclerView(pager)
        val vh = (rv.findViewHolderForAdapterPosition(pager.currentItem)) as? MediaViewHolder
        vh?.onVisible()
    }

}
