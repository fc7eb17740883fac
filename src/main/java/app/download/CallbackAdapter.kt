/*
 * Routes one two-argument callback to one of several unrelated targets, where `kind` decides how
 * `target`, `p0` and `p1` are cast and used. Some kinds add a name/value pair to a download
 * connection, a Gson object, an OkHttp builder or a header map. Others handle the weather screen's
 * location-permission answer, forward a menu pick or a media path to its screen, or switch ads on
 * a home tab. The casts are unchecked, so pairing a kind with a target or arguments of other types
 * throws ClassCastException when the callback is invoked.
 */
package app.download

import android.view.View
import app.background.EventReporter
import com.liulishuo.okdownload.core.connection.DownloadConnection as FileDownloadRequest
import location.ErrorCode
import app.location.TimeRange
import app.model.MenuItem2
import okhttp3.Request.Builder as RequestBuilder
import app.report.menu.OptionListFragment
import app.weather.WeatherBottomSheetFragment
import app.weather.WeatherEventHandler
import app.weather.WeatherInvoker
import com.google.gson.JsonObject
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import home.feed.HomeTabFragment
import kotlin.jvm.internal.Ref.ObjectRef

// Shared two-argument callback; `kind` selects which caller's handler runs.
class CallbackAdapter(val target: Any, val kind: Int) : Function2<Any, Any, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any, p1: Any) {
        when (kind) {
            0 -> {
                (target as FileDownloadRequest).addHeader(p0 as String, p1 as String)
            }
            1 -> {
                val granted = p0 as Boolean
                p1 as ErrorCode
                val activity = target as WeatherActivity
                // The two branches leave permissionLayout in opposite states: denial makes it
                // visible and shows the bottom sheet, while a grant starts a location request and
                // hides it. Both throw if the activity's binding is null.
                if (!granted) {
                    activity.locationRequestState = 0
                    val sheet = WeatherBottomSheetFragment().apply {
                        listener2 = WeatherInvoker(activity, 1)
                    }
                    sheet.showSafely(activity.supportFragmentManager)
                    EventReporter.trackEvent("HB_Perm_gps_show", null)
                    activity.binding!!.permissionLayout.setVisibility(View.VISIBLE)
                } else {
                    TimeRange.requestLocation(activity, WeatherEventHandler(activity, 17))
                    activity.binding!!.permissionLayout.setVisibility(View.GONE)
                }
            }
            2 -> {
                (target as JsonObject).addProperty(p0 as String, p1 as String)
            }
            3 -> {
                val onOptionClick = target as OptionListFragment
                // The handler runs before the sheet closes, and dismissAllowingStateLoss lets the
                // dismissal go through even after the host's state has been saved.
                onOptionClick.onOptionClick(p0 as MenuItem2, p1 as Int)
                onOptionClick.dismissAllowingStateLoss()
            }
            4 -> {
                (target as RequestBuilder).addHeader(p0 as String, p1 as String)
            }
            // The builder is read from the ref's element each time the callback is invoked, so
            // reassigning the ref sends later headers to the new builder; a null element makes the
            // cast throw.
            5 -> {
                ((target as ObjectRef<*>).element as RequestBuilder).addHeader(p0 as String, p1 as String)
            }
            6 -> {
                val key = p0 as String
                val value = p1 as String
                // Range and If-Match are dropped, and any other key overwrites an earlier value
                // for the same key. For example, two "Accept" calls leave only the second value in
                // the map.
                if (key == "Range" || key == "If-Match") return
                (target as HashMap<String, String>).put(key, value)
            }
            7 -> {
                val tab = p0 as String
                val path = p1 as String
                val activity = target as BrowseAudioActivity
                // Picking the path that is already loaded does nothing, so reloadVideo runs only
                // when the path changes; isPlaylist is true only for the tab "TAB_PLAYLIST".
                if (activity.videoPath == path) return
                activity.isPlaylist = tab == "TAB_PLAYLIST"
                activity.videoPath = path
                activity.reloadVideo()
            }
            8 -> {
                val tab = p0 as String
                val path = p1 as String
                val activity = target as BrowseVideoActivity
                // Same steps as kind 7, applied to BrowseVideoActivity.
                if (activity.videoPath == path) return
                activity.isPlaylist = tab == "TAB_PLAYLIST"
                activity.videoPath = path
                activity.reloadVideo()
            }
            else -> {
                // Every kind outside 0–8 lands here, so any unknown kind casts target to
                // HomeTabFragment. Only enabling schedules an ad refresh; disabling just clears
                // the flag.
                val enable = p0 as Boolean
                p1 as String
                val fragment = target as HomeTabFragment
                if (enable) {
                    fragment.adsEnabled = true
                    fragment.scheduleAdRefresh()
                } else {
                    fragment.adsEnabled = false
                }
            }
        }
    }
}
