package app.scan

import com.tools.web.hi.browser.ui.focus.FocusActivity

/** The code scanner's analyzer: the camera frames go to [activity]. */
class FrameAnalyzer(@JvmField val activity: FocusActivity)
