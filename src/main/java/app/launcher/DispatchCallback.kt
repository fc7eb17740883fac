package app.launcher

import androidx.activity.result.ActivityResultCallback

/** The callback a launch request carries for its result. */
typealias DispatchCallback = ActivityResultCallback<*>
