package app.data

import android.app.Activity

/**
 * An action left for the next of the app's own screens to resume (BaseApplication.appState): the
 * activity callbacks run it once, with that screen, and then clear it.
 */
fun interface ApplicationState {
    operator fun invoke(activity: Activity)
}
