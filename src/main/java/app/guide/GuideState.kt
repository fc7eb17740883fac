package app.guide

import com.getkeepsafe.taptargetview.TapTargetView

/** The tap-target guide on screen now (the web page's download hint), null while none is shown. */
object GuideState {
    @JvmField
    var currentGuide: TapTargetView? = null
}
