/*
 * Hosts a native video player inside a FrameLayout, from loading screen and ad gate to playback,
 * quality and subtitle choice, and a portrait or full-screen layout. setVideoData is the entry
 * point: it replaces the VideoPlayerController, picks the starting subtitle and quality, builds
 * controllerBinding from the controller layout, wires clicks and player callbacks, and starts
 * playback at a resume position read from MmkvStore. applyLandscapeLayout later uses
 * controllerBinding and portraitHeight to move controls and resize the surface. showAd and
 * hideControls share adPending so controls stay hidden until the ad flow finishes.
 */
package com.tools.web.hi.browser.ui.web.widget

import android.view.ViewGroup
import app.core.TaskRunnable
import app.data.DispatchingCallback
import app.translate.WindowInsetsListener
import Ca.ControllerClickListener
import com.tools.web.hi.browser.R
import theme.ThemeRegistry as LanguageRegistry
import theme.ThemeKey as LanguageSettings
import androidx.databinding.DataBindingUtil
import app.ads2.AdManager
import androidx.databinding.DataBindingUtil as BindingMapper
import app.model.VideoDetail
import app.sniff.ItemAdapter
import app.sniff.ItemSelectLambda
import app.sniff.MenuAdapter
import app.sniff.MenuItemLambda
import app.model.MenuItem2
import app.sniff.MultiActionListener
import app.sniff.PlayerActionLambda
import app.sniff.PlayerViewLambda
import app.core.TaggedWrapper as SuggestionItemState
import app.sniff.VideoPlayerClickHandler
import app.browser.ads.MmkvStore
import clicks.constrainedCallback as setOnClick
import app.util.ViewFinder
import app.tabs.TabManager
import app.media3.SelectedFile
import app.media3.VideoPlayerController
import movie.model.MovieSummary
import app.json.JsonParser
import app.ui.binding.InitFlags
import app.ui.binding.MainContentBinding
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.DefaultTimeBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.applinks.b_2
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

class NativeVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * Set once in init; every method reaches the inflated views through this binding.
     */
    lateinit var binding: MainContentBinding

    /**
     * Null until setVideoData has run, so applyLandscapeLayout only changes the surface and title
     * bar before that.
     */
    var controllerBinding: InitFlags? = null
    @set:JvmName("videoDataValue")
    var videoData: VideoDetail? = null
    /**
     * Reset to 0 on every setVideoData, then replaced by a saved position when the stored entry
     * has the same token.
     */
    var resumePosition = 0L
    var index: Int = 0
    /**
     * Index into videoData.subtitle of the track marked selected, or -1 when no rule matched or
     * there are no subtitles.
     */
    var subtitleIndex = 0
    /**
     * Index into videoData.qualityList of the first matching entry, or -1 when none matched.
     */
    var clarityIndex = 0
    /**
     * Kept so that a new loading animation cancels the old one and both never write to the same
     * TextView.
     */
    var animJob: Job? = null
    /**
     * 0 means no height has been recorded yet; landscape mode then saves the surface's current
     * height here.
     */
    var portraitHeight: Int = 0
    var callback: SuggestionItemState? = null
    var videoPlayViewHolder: VideoPlayerController? = null
    /**
     * Set by showAd and cleared only by hideControls with noAd true; while set, hideControls hides
     * controls even when its ad argument is false.
     */
    var adPending: Boolean = false
    /**
     * Used as the left and right padding of controlText in landscape; dp8 is used in portrait and
     * dp10 as top and bottom padding in both.
     */
    val dp28 = com.facebook.appevents.i_2.l(28).toInt()
    val dp10 = com.facebook.appevents.i_2.l(10).toInt()
    val dp8 = com.facebook.appevents.i_2.l(8).toInt()
    var landscape: Boolean = false

    init {
        // attachToRoot is true, so the layout becomes a child of this FrameLayout; the cast
        // assumes the generated binding is MainContentBinding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_native_player, this, true) as MainContentBinding
    }

    /**
     * Suffixes shown one after another by toggleAnimJob to make the dots grow.
     */
    val anim: ArrayList<String> = arrayListOf(".", "..", "...")
    val hideTask: Runnable = TaskRunnable(this, 13)

    /**
     * 根据横竖屏切换Surface和其他组件的位置
     */
    fun applyLandscapeLayout(isLandscape: Boolean) {
        this.landscape = isLandscape
        val defaultPadding = dp10
        if (isLandscape) {
            with(binding) {
                ivTitleBack.visibility = View.VISIBLE
                (layoutParams as RelativeLayout.LayoutParams).apply {
                    // Dropping the ABOVE and BELOW anchors lets this view fill its parent; the
                    // cast throws ClassCastException if the parent is not a RelativeLayout.
                    removeRule(RelativeLayout.ABOVE)
                    removeRule(RelativeLayout.BELOW)
                }
                controllerBinding?.apply {
                    // BottomToolbar的各个部分的显示
                    portraitIcon.visibility = View.GONE
                    exoHd.visibility = View.GONE
                    portraitButton.visibility = View.GONE
                    landscapeText.visibility = View.VISIBLE
                    exoPlayOrientation.visibility = View.VISIBLE
                    landscapeSideText.visibility = View.VISIBLE
                    controlText.setPadding(dp28, defaultPadding, dp28, defaultPadding)
                }
                // surface
                val params = viewExoplayer.layoutParams
                // Until the video reports its size, the height to come back to is the one it has now.
                if (portraitHeight == 0) portraitHeight = params.height
                // Uses the shorter side of the device screen, whatever the rotation: on a 1080 x
                // 2400 screen the height becomes 1080, which fills a landscape screen.
                params.height = min(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
                viewExoplayer.layoutParams = params
            }
        } else {
            with(binding) {
                ivTitleBack.visibility = View.GONE
                (layoutParams as RelativeLayout.LayoutParams).apply {
                    // Restores the portrait anchors, placing this view above and below the sibling
                    // views with these fixed IDs.
                    addRule(RelativeLayout.ABOVE, 2131362835)
                    addRule(RelativeLayout.BELOW, 2131363427)
                }
                controllerBinding?.apply {
                    // BottomToolbar的各个部分的显示
                    portraitIcon.visibility = View.VISIBLE
                    exoHd.visibility = View.VISIBLE
                    portraitButton.visibility = View.VISIBLE
                    landscapeText.visibility = View.GONE
                    exoPlayOrientation.visibility = View.GONE
                    landscapeSideText.visibility = View.GONE
                    controlText.setPadding(dp8, defaultPadding, dp8, defaultPadding)
                }
                // surface
                val params = viewExoplayer.layoutParams
                // The video's height from its size, or the one the surface had before the full screen.
                params.height = portraitHeight
                viewExoplayer.layoutParams = params
            }
        }
    }

    /**
     * With show true it loops "Loading videos", then ".", "..", "..." every 200 ms, an 800 ms
     * cycle that runs until cancelled; the context must be a FragmentActivity, and its
     * lifecycleScope also stops the loop when the activity is destroyed.
     */
    fun toggleAnimJob(show: Boolean) {
        if (show) {
            // Cancels any running loop first so that calling this twice leaves only one animation.
            animJob?.cancel()
            animJob = (context as FragmentActivity).lifecycleScope.launch {
                do {
                    binding.loadingTextView.text = "Loading videos"
                    delay(200)
                    anim.forEach { text ->
                        binding.loadingTextView.text = "Loading videos$text"
                        delay(200)
                    }
                } while (true)
            }
        } else {
            animJob?.cancel()
        }
    }

    /**
     * Hides the action layout, title back button and constraintRoot when an ad was just shown or
     * is still pending; only with noAd true does it also clear adPending, call
     * scheduleResumeCheck(true) on the controller and updateTimeout(true, true) on the callback.
     * The ad's own callback in showAd passes (true, false), which hides controls but leaves
     * adPending set.
     */
    fun hideControls(ad: Boolean, noAd: Boolean) {
        if (adPending || ad) {
            with(binding) {
                actionLayout.visibility = View.GONE
                ivTitleBack.visibility = View.GONE
                constraintRoot.visibility = View.GONE
            }
            if (noAd) {
                adPending = false
                videoPlayViewHolder?.scheduleResumeCheck(true)
                callback?.updateTimeout(true, true)
            }
        }
    }

    fun showPopup(
        anchor: View,
        title: String,
        items: List<MenuItem2>,
        initialIndex: Int,
        callback: (Any?, Any?) -> Any?
    ) {
        // Inflated without a parent because the PopupWindow supplies the container.
        val popupView = View.inflate(context, R.layout.player_menu_popup, null)
        val popupWidth = com.facebook.appevents.i_2.l(256).toInt()
        // The popup spans the full height of the window.
        val popupHeight = ViewGroup.LayoutParams.MATCH_PARENT
        val popupWindow = PopupWindow(
            popupView,
            popupWidth,
            popupHeight,
            true
        )
        // Shown at the end edge of the window, with full height and a fixed width.
        popupWindow.showAtLocation(anchor, Gravity.END, 0, 0)
        // Starts one popup width off screen and slides to 0 over 300 ms, so the menu comes in from
        // the edge.
        popupView.translationX = popupWindow.width.toFloat()
        popupView.animate().translationX(0f).setDuration(300).start()

        // With focusable and outside-touchable set and a background drawable present, a tap
        // outside the popup dismisses it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

        val tvTitle = popupView.findViewById<TextView>(2131363833)!!
        val recyclerView = popupView.findViewById<RecyclerView>(2131363851)!!

        tvTitle.text = title
        // The items are copied into a new ArrayList, so the adapter's list does not share the
        // caller's list; the popup window and callback are passed to the item listener.
        val adapter = MenuAdapter(ArrayList(items), MenuItemLambda(0, callback, popupWindow))
        // Highlights the entry that is current when the popup opens; an out-of-range index
        // highlights nothing in the list shown.
        adapter.selectedPosition = initialIndex
        recyclerView.adapter = adapter
    }

    /**
     * The order matters: the timeout is paused and adPending set before the ad is requested, so
     * the ad's close callback can hide the controls through hideControls.
     */
    fun showAd() {
        callback?.updateTimeout(false, false)
        videoPlayViewHolder?.started = true
        adPending = true
        val shown = AdManager.showInterstitialAd(context as FragmentActivity, "HB_Movie_insert", {
            hideControls(true, false)
        })
        // When no interstitial could be shown, the controls are hidden at once and the timeout
        // restarted with updateTimeout(true, false), but adPending stays set.
        if (!shown) {
            with(binding) {
                actionLayout.visibility = View.GONE
                ivTitleBack.visibility = View.GONE
            }
            callback?.updateTimeout(true, false)
        }
    }

    fun setHotData(data: List<MovieSummary>) {
        with(binding) {
            // A new three-column grid and a new adapter are built on every call, replacing the
            // previous list.
            itemList.layoutManager = GridLayoutManager(context, 3)
            itemList.adapter = ItemAdapter(this@NativeVideoPlayerView).apply { submitList(data) }
        }
    }

    fun setVideoData(videoEntity: VideoDetail) {
        this.videoData = videoEntity
        // The old controller is released before a new one is made, so only one player is active
        // per view.
        videoPlayViewHolder?.release()
        videoPlayViewHolder = VideoPlayerController(context, binding.root)
        // The current tab's page URL, or an empty string, becomes the token that the saved entry
        // is compared with when restoring the position.
        videoEntity.token = TabManager.current?.webView?.url ?: ""

        // 优先选择与应用语言匹配的字幕，其次是默认字幕，最后是英文字幕
        subtitleIndex = videoEntity.subtitle?.indexOfFirst { item ->
            val language = item.language
            // The match is a case-sensitive prefix test, so with app code "es" and tracks [en,
            // es-419] the index is 1; tracks with a null language are skipped, and "en" is used
            // when the registry has no entry for the current key.
            language != null && language.startsWith(
                LanguageRegistry.entries[LanguageSettings.currentKey()]?.code ?: "en",
                false
            )
        } ?: -1
        if (subtitleIndex == -1) {
            subtitleIndex = videoEntity.subtitle?.indexOfFirst { it.isActive == true } ?: -1
        }
        if (subtitleIndex == -1) {
            subtitleIndex = videoEntity.subtitle?.indexOfFirst { it.language == "en" } ?: -1
        }
        val qualityName = videoEntity.quality?.title ?: ""
        // The first entry satisfying any of three tests wins, whichever test it meets: for [480p
        // active, 720p with the play link] the index is 0.
        clarityIndex = videoEntity.qualityList?.indexOfFirst {
            it.url == videoEntity.playLink || it.isActive == true || it.title == qualityName
        } ?: -1
        binding.tvTitle.text = videoEntity.pageTitle

        // The controller layout must exist inside viewExoplayer; the non-null assertion throws if
        // it is absent.
        val controllerView = binding.viewExoplayer.findViewById<View>(R.id.native_player_controller)!!
        // Throws with the resource name of the missing ID, so a controller layout lacking any
        // required child fails here with a readable message.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + controllerView.resources.getResourceName(id))

        val landscapeText = ViewFinder.findChildViewById(R.id.exo_duration, controllerView) as TextView?
            ?: missingView(R.id.exo_duration)
        // Lookups whose result is not kept still act as presence checks through missingView.
        ViewFinder.findChildViewById(2131362766, controllerView) as AppCompatImageView?
            ?: missingView(2131362766)
        val exoHd = ViewFinder.findChildViewById(R.id.native_player_hd, controllerView) as AppCompatImageView?
            ?: missingView(R.id.native_player_hd)
        val portraitIcon = ViewFinder.findChildViewById(R.id.native_player_portrait_icon, controllerView) as AppCompatImageView?
            ?: missingView(R.id.native_player_portrait_icon)
        val portraitButton = ViewFinder.findChildViewById(R.id.native_player_portrait_button, controllerView) as AppCompatImageView?
            ?: missingView(R.id.native_player_portrait_button)
        val exoPlayOrientation = ViewFinder.findChildViewById(2131362783, controllerView) as AppCompatImageView?
            ?: missingView(2131362783)
        val controlText = ViewFinder.findChildViewById(R.id.native_player_control_text, controllerView) as TextView?
            ?: missingView(R.id.native_player_control_text)
        val landscapeSideText = ViewFinder.findChildViewById(R.id.exo_position, controllerView) as TextView?
            ?: missingView(R.id.exo_position)
        ViewFinder.findChildViewById(R.id.exo_progress, controllerView) as DefaultTimeBar?
            ?: missingView(R.id.exo_progress)
        ViewFinder.findChildViewById(2131362793, controllerView) as AppCompatImageView?
            ?: missingView(2131362793)
        val exoSubtitles = ViewFinder.findChildViewById(R.id.native_player_subtitles, controllerView) as AppCompatImageView?
            ?: missingView(R.id.native_player_subtitles)
        val extraLayout = ViewFinder.findChildViewById(2131363344, controllerView) as LinearLayout?
            ?: missingView(2131363344)
        val optionsLayout = ViewFinder.findChildViewById(R.id.native_player_options, controllerView) as LinearLayout?
            ?: missingView(R.id.native_player_options)
        ViewFinder.findChildViewById(R.id.native_player_text, controllerView) as TextView?
            ?: missingView(R.id.native_player_text)

        // Gathers the controller children into one object; storing it in controllerBinding is what
        // lets applyLandscapeLayout toggle them later.
        val controller = InitFlags(
            controllerView as RelativeLayout,
            landscapeText,
            exoHd,
            portraitIcon,
            portraitButton,
            exoPlayOrientation,
            controlText,
            landscapeSideText,
            exoSubtitles,
            extraLayout,
            optionsLayout
        )
        controllerBinding = controller
        with(binding) {
            // Each new video starts scrolled to the top, with the progress container visible and
            // the loading animation running.
            scrollContainer.scrollTo(0, 0)
            progressContainer.visibility = View.VISIBLE
            extraLayout.visibility = View.GONE
            toggleAnimJob(true)
            // 加载图片
            videoData?.cover?.let {
                // The cover image is loaded center-cropped into the shareButton view.
                val img = shareButton
                Glide.with(img).load(it).centerCrop().into(img)
            }
            // 开始全部隐藏
            actionLayout.visibility = View.GONE
            constraintRoot.visibility = View.GONE

            ivTitleBack.setOnClick(VideoPlayerClickHandler(this@NativeVideoPlayerView, 0))
            exoPlayOrientation.setOnClick(VideoPlayerClickHandler(this@NativeVideoPlayerView, 5))
            portraitButton.setOnClickListener(ControllerClickListener(controller, 1))
            llFeedback.setOnClick(VideoPlayerClickHandler(this@NativeVideoPlayerView, 1))
            val subtitle = videoData?.subtitle
            // Subtitle controls are enabled and get click handlers only for a non-empty list;
            // otherwise they are drawn with the off colours and made unclickable.
            if (subtitle != null && !subtitle.isEmpty()) {
                tvSubtitle.setTextColor(context.getColor(R.color.player_option_text))
                ivSubtitle.clearColorFilter()
                exoSubtitles.setColorFilter(context.getColor(R.color.player_icon_on), PorterDuff.Mode.SRC_IN)
                exoSubtitles.setOnClick(VideoPlayerClickHandler(this@NativeVideoPlayerView, 2))
                llSubtitle.setOnClick(MultiActionListener(0, this@NativeVideoPlayerView, subtitle))
            } else {
                tvSubtitle.setTextColor(context.getColor(R.color.player_option_text_off))
                ivSubtitle.setColorFilter(context.getColor(R.color.player_option_text_off), PorterDuff.Mode.SRC_IN)
                exoSubtitles.setColorFilter(context.getColor(R.color.player_icon_off), PorterDuff.Mode.SRC_IN)
                exoSubtitles.isClickable = false
                llSubtitle.isClickable = false
            }
            val qualityList = videoData?.qualityList
            // Same rule for quality: handlers only when qualityList has entries, otherwise greyed
            // out and unclickable.
            if (qualityList != null && !qualityList.isEmpty()) {
                tvClarity.setTextColor(context.getColor(R.color.player_option_text))
                ivClarity.clearColorFilter()
                exoHd.setColorFilter(context.getColor(R.color.player_icon_on), PorterDuff.Mode.SRC_IN)
                exoHd.setOnClick(DispatchingCallback(4, this@NativeVideoPlayerView, binding, controller))
                llClarity.setOnClick(PlayerActionLambda(qualityList, this@NativeVideoPlayerView, binding, controller, 0))
            } else {
                tvClarity.setTextColor(context.getColor(R.color.player_option_text_off))
                ivClarity.setColorFilter(context.getColor(R.color.player_option_text_off), PorterDuff.Mode.SRC_IN)
                exoHd.setColorFilter(context.getColor(R.color.player_icon_off), PorterDuff.Mode.SRC_IN)
                exoHd.isClickable = false
                llClarity.isClickable = false
            }
            llHotsearch.setOnClick(VideoPlayerClickHandler(this@NativeVideoPlayerView, 3))
            llDownload.setOnClick(VideoPlayerClickHandler(this@NativeVideoPlayerView, 4))
            ivNoWillAd.setOnClick(PlayerViewLambda(binding, this@NativeVideoPlayerView, 0))
            tvWatchAd1.setOnClick(PlayerViewLambda(binding, this@NativeVideoPlayerView, 1))
            tvWatchAd2.setOnClick(PlayerViewLambda(binding, this@NativeVideoPlayerView, 2))
        }
        // The controller callbacks are attached before setMedia, so events from the first load
        // already reach this view.
        val holder = videoPlayViewHolder
        holder?.onControlsVisibilityChanged = PlayerViewLambda(this@NativeVideoPlayerView, binding, 3)
        holder?.onVideoSizeChanged = PlayerViewLambda(this@NativeVideoPlayerView, binding, 4)
        holder?.progressListener = WindowInsetsListener(this@NativeVideoPlayerView, 17)
        holder?.onProgressChanged = ItemSelectLambda(this@NativeVideoPlayerView, 2)
        holder?.playerListener = b_2(3, this@NativeVideoPlayerView, binding, controller)
        // 字幕
        val subtitleList = ArrayList<Any?>()
        videoData?.subtitle?.apply {
            // Each subtitle becomes a SubRip track; only the entry at subtitleIndex is flagged
            // selected, so -1 flags none, and a missing language defaults to "en".
            forEachIndexed { index, s ->
                val language = s.language ?: "en"
                val isSelect = subtitleIndex == index
                val uri = Uri.parse(s.url)
                subtitleList.add(
                    SelectedFile(
                        uri,
                        language,
                        "application/x-subrip",
                        isSelect,
                    )
                )
            }
        }
        resumePosition = 0L

        // The saved entry is stored as JSON in MmkvStore; when it parses and its token equals this
        // video's token, its updateTime becomes the start position.
        val favoriteJson = MmkvStore.getString("nlwaebtlwert", null)
        if (!favoriteJson.isNullOrEmpty()) {
            val memorize: VideoDetail? = JsonParser.getGson().fromJson(favoriteJson, object : TypeToken<VideoDetail>() {})

            if (memorize != null && memorize.token == videoData?.token) {
                resumePosition = memorize.updateTime
            }
        }
        // Starts playback of playLink with the subtitle tracks built above, from resumePosition,
        // which is 0 unless a matching saved entry was found.
        videoPlayViewHolder?.setMedia(this.videoData?.playLink, subtitleList, resumePosition)
    }

}
