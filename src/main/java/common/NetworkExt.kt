package common

import android.content.Context
import app.browser.ads.AppHelper

/** True when the active network can reach the internet. */
fun Context.isNetworkAvailable(): Boolean = AppHelper.isNetworkAvailable(this)
