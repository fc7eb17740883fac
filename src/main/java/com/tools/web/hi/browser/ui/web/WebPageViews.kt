package com.tools.web.hi.browser.ui.web

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView

/** The views of the web page screen (layout activity_web), found by their tags. */
class WebPageViews(val root: View) {
    /** The typed address and search box (hidden: the address bar, urlView, opens the search screen). */
    val searchInput: EditText = root.findViewWithTag("search_input")

    /** The page's load progress. */
    val progressBar: ProgressBar = root.findViewWithTag("progress_bar")

    /** Where the page's WebView goes. */
    val webContainer: FrameLayout = root.findViewWithTag("web_container")

    /** The player of a video found on the page. */
    val videoPlayer: NativeVideoPlayerView = root.findViewWithTag("video_player")

    /** The search suggestions over the page. */
    val suggestionList: RecyclerView = root.findViewWithTag("suggestion_list")

    /** The download button: offers the media found on the page. */
    val llDownload: View = root.findViewWithTag("download_button")
}
