package X4

/** The tap-target guide view (the served tap-target library's TapTargetView under its shrunk name). */
typealias g_2 = com.getkeepsafe.taptargetview.TapTargetView
