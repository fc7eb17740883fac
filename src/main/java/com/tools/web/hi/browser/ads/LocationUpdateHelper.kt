package com.tools.web.hi.browser.ads

import app.location.TimeRange
import app.util2.AppUtils

/** Refreshes the device's last position at start, for the weather that reads it. */
object LocationUpdateHelper {

    /**
     * When location services are on, asks for one fix; [TimeRange] stores it as the last
     * position. Without the permission nothing is asked.
     */
    fun checkAndUpdateLocation() {
        val context = AppUtils.getApplication()
        if (!TimeRange.isLocationEnabled(context)) return
        TimeRange.requestLocation(context) { null }
    }
}
