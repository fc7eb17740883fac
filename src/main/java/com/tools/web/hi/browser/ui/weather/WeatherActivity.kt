/*
 * Runs the weather screen. initUi picks the content or the no-network layout from the current
 * network state, and setupViews wires the clicks and observes the view model's LiveData to fill
 * the header, the hourly and daily lists and the background. onResume drives
 * checkLocationPermission, which goes through three stages in order: ask for the location
 * permission, then ask for location services, then clear the stored weather or start a forecast
 * load. The pendingLoad flag links onResume to initUi, so content loads only once the network is
 * present. A native ad is refreshed on resume and destroyed with the screen, and back presses pass
 * through prompts or an interstitial before the screen finishes.
 */
package com.tools.web.hi.browser.ui.weather

import app.ads2.AdManager
import ads.mediation.LoadedAd
import app.background.EventReporter
import app.base.BaseActivity
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.home.MainActivity
import app.browser.ads.DefaultBrowserHelper
import app.browser.ads.MmkvStore
import common.isNetworkAvailable
import app.browser.ads.AppHelper.showInterstitial
import app.ui.binding.ActivityWeatherBinding
import bus.EventBus
import app.util.setSafeClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import location.FusedLocator
import location.LegacyLocator
import app.location.TimeRange
import popup.AnchoredPopup
import popup.PopupPositioner
import app.download.model.EmptyPrefsMarkerF
import app.update.AppUpdateDetector
import app.timer.ActivityTimer
import app.AppUtils
import app.weather.DailyForecastAdapter
import app.weather.HourlyForecastAdapter
import app.weather.HourlyItemDecoration
import app.weather.WeatherContextView
import app.weather.WeatherUtils
import app.weather.WeatherViewModel
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

class WeatherActivity : BaseActivity<ActivityWeatherBinding, WeatherViewModel>() {

    companion object {
        const val REQUEST_NONE = 0
        private const val REQUEST_APPLY = 1

        /** Brings [activity] back to the front once GPS or the network is switched on (GpsPermissionTask, WifiSwitchTask). */
        @JvmStatic
        fun relaunchAfterDelay(activity: WeatherActivity) {
            // The job runs in this activity's lifecycleScope, so it is cancelled if the activity
            // is destroyed during the delay.
            activity.lifecycleScope.launch { activity.bringToFront() }
        }

        /** [bringToFront] in its compiled call form, which WeatherFetchContinuation re-enters. */
        @JvmStatic
        @JvmName("relaunchAfterDelay")
        suspend fun bringToFrontOf(activity: WeatherActivity) = activity.bringToFront()

        /** After the location permission dialog: checks again, without asking a second time. */
        @JvmStatic
        fun onPermissionResult(activity: WeatherActivity) {
            // Passing false means a second refusal in a row resets permissionRequested instead of
            // opening the dialog again.
            activity.checkLocationPermission(false)
        }
    }

    /** The checks that wait for GPS (WeatherInvoker) and for the network (WeatherEventHandler). */
    @JvmField
    var locationJob: Job? = null
    var wifiCheckJob: Job? = null

    var unitPopup: AnchoredPopup? = null

    /** Set while a location update is awaited; the first update then loads the forecast. */
    var waitingForLocation = false

    private val iconSizePx = com.facebook.appevents.i_2.l(28).toInt()

    private var locationDialogShown = false
    private var isRefreshEnabled = true
    private var nativeAd: LoadedAd? = null

    private var pendingLoad = true
    private var permissionRequested = false
    /**
     * Holds -1 when no request is pending, REQUEST_APPLY after the permission dialog was opened
     * here, or REQUEST_NONE; checkLocationPermission reads it once permission and location
     * services are both on, then sets it back to -1.
     */
    var locationRequestState = -1
    /**
     * Holds the job started by the locator's callback; each new callback replaces it.
     */
    private var coroutineJob: Job? = null

    private val tipPopup by lazy { WeatherContextView(this) }

    override fun createBinding(): ActivityWeatherBinding {
        return ActivityWeatherBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): WeatherViewModel {
        return ViewModelProvider(this)[WeatherViewModel::class.java]
    }

    override fun allowsBackPress(): Boolean = false

    /**
     * Also serves as the retry path: onResume and refresh call it again after the network state
     * changes.
     */
    override fun initUi() {
        val binding = mBinding!!
        if (applicationContext.isNetworkAvailable()) {
            binding.noNetworkLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            // The ad container is made visible only while the daily native quota allows; otherwise
            // it keeps its layout visibility.
            if (AdManager.canShowNativeToday()) {
                binding.flAd.visibility = View.VISIBLE
            }
        } else {
            // Keeps pendingLoad true so the next onResume with a network calls this again and
            // switches to the content.
            pendingLoad = true
            binding.contentLayout.visibility = View.GONE
            binding.noNetworkLayout.visibility = View.VISIBLE
        }
    }

    override fun setupViews(bundle: Bundle?) {
        val binding = mBinding!!
        ActivityTimer.count++
        setLightNavigationBar(false)

        // Pushes the title down by the status bar height so it sits below the status bar.
        binding.llTitle.layoutParams = (binding.llTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = AppUtils.getStatusBarHeight()
        }

        EventReporter.trackEvent("HB_Weather_pg_enter", null)
        // The content stays invisible until the first week's summary arrives and the observer
        // fades it in.
        binding.contentLayout.alpha = 0f

        // Typeface.create with a numeric weight exists only from API 28, so older devices keep the
        // layout's typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.tvCity.typeface = Typeface.create(Typeface.DEFAULT, 500, false)
            binding.tvTemperature.typeface = Typeface.create(Typeface.DEFAULT, 300, false)
        }

        // Retry swaps the layouts by the network, then checks the location and loads (WeatherEventHandler kind 9).
        binding.tvRefresh.setSafeClick(app.weather.WeatherEventHandler(this, 9))
        binding.ivBack.setSafeClick { onBackPressed() }
        binding.ivLocation.setSafeClick { checkLocationPermission(true) }

        binding.rvHourly.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvHourly.adapter = HourlyForecastAdapter()
        binding.rvHourly.addItemDecoration(HourlyItemDecoration(this))
        binding.rvDaily.layoutManager = LinearLayoutManager(this)
        binding.rvDaily.adapter = DailyForecastAdapter()

        binding.ivDewInfo.setSafeClick {
            showTipPopup(binding.ivDewInfo, getString(R.string.weather_dew_title), getString(R.string.weather_dew_desc))
        }
        binding.ivHumidityInfo.setSafeClick {
            showTipPopup(binding.ivHumidityInfo, getString(R.string.weather_humidity_title), getString(R.string.weather_humidity_desc))
        }
        binding.ivPressureInfo.setSafeClick {
            showTipPopup(binding.ivPressureInfo, getString(R.string.weather_pressure_title), getString(R.string.weather_pressure_desc))
        }
        binding.ivRainInfo.setSafeClick {
            showTipPopup(binding.ivRainInfo, getString(R.string.weather_rain_title), getString(R.string.weather_rain_desc))
        }
        binding.ivUviInfo.setSafeClick {
            showTipPopup(binding.ivUviInfo, getString(R.string.weather_uvi_title), getString(R.string.weather_uvi_desc))
        }
        // The unit switch opens the list of units (WeatherEventHandler kind 18, which keeps it as unitPopup).
        binding.rlUnit.setSafeClick(app.weather.WeatherEventHandler(this, 18))
        binding.ivVisibilityInfo.setSafeClick {
            showTipPopup(binding.ivVisibilityInfo, getString(R.string.weather_visibility_title), getString(R.string.weather_visibility_desc))
        }

        // Redraw the forecast lists when the unit setting changes
        EventBus.get<EmptyPrefsMarkerF>(EmptyPrefsMarkerF::class.java.name).observe(this) {
            binding.rvHourly.adapter?.notifyDataSetChanged()
            binding.rvDaily.adapter?.notifyDataSetChanged()
        }

        // What the view model holds (weather.loadWeather, StateCollector): dailyList the current
        // weather, locations the days, selectedLocation the hours, alerts the forecast's location,
        // uvIndex the alerts, currentCondition the background pictures and currentSummary the week's
        // summary. The days fill their list and the header from today (sun times, range, day length,
        // humidity: WeatherEventHandler kind 1); the location the detail card's place (kind 3); the
        // summary the date line under the temperature (its day's date, kind 6).
        (viewModel as WeatherViewModel).getLocations().observe(this, app.weather.WeatherEventHandler(this, 1))
        (viewModel as WeatherViewModel).getSelectedLocation().observe(this) {
            (binding.rvHourly.adapter as HourlyForecastAdapter).submitList(it as List<Any>?)
        }
        (viewModel as WeatherViewModel).getAlerts().observe(this) {
            // A null location clears the title.
            binding.tvCity.text = (it as weather.GeoLocation?)?.city.orEmpty()
        }
        (viewModel as WeatherViewModel).getAlerts().observe(this, app.weather.WeatherEventHandler(this, 3))
        (viewModel as WeatherViewModel).getUvIndex().observe(this) {
            val alerts = (it as app.data.remote.AlertsResponse?)?.alerts
            binding.tvAlert.visibility = if (alerts.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Shows the last stored city right away, before the view model delivers the location.
        binding.tvCity.text =
            MmkvStore.getString("KEY_LAST_LOC_CITY", null).orEmpty()
        // The binding draws the current weather's temperature, condition, humidity and unit.
        (viewModel as WeatherViewModel).getDailyList().observe(this) {
            // A null current weather is ignored, leaving the last UV value on screen.
            val current = it as weather.WeatherItem? ?: return@observe
            binding.tvUvi.text = current.uvi.toString()
        }
        // A new set of background pictures picks one for the current weather (kind 5), and new
        // current weather one from the pictures held (kind 0).
        (viewModel as WeatherViewModel).getDailyList().observe(this, app.weather.WeatherEventHandler(this, 0))
        (viewModel as WeatherViewModel).getCurrentCondition().observe(this) {
            // A null set of pictures is skipped, so the background handler only receives real
            // data.
            if (it != null) app.weather.WeatherEventHandler(this, 5).invoke(it)
        }
        (viewModel as WeatherViewModel).getCurrentSummary().observe(this) {
            // Every summary emission animates alpha to 1; only the first one has a visible effect
            // after the alpha was set to 0.
            binding.contentLayout.animate().alpha(1f).start()
        }
        (viewModel as WeatherViewModel).getCurrentSummary().observe(this, app.weather.WeatherEventHandler(this, 6))
    }

    override fun onPause() {
        super.onPause()
        TimeRange.release()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume pendingLoad is true; with a network it becomes false and the layouts
        // are set. Offline it stays true, initUi is not called, and the location check below is
        // skipped.
        if (pendingLoad && isNetworkAvailable()) {
            pendingLoad = false
            initUi()
        }
        if (!pendingLoad) {
            // Called with false, so an automatic check on resume never forces the permission or
            // location dialog.
            lifecycleScope.launch { checkLocationPermission(false) }
        }
        refreshNativeAd(false)
    }

    /** The retry button: shows content or the no-network view again, then checks the location. */
    fun refresh(force: Boolean) {
        initUi()
        checkLocationPermission(force)
    }

    /** Brings this screen back to the front of the task after a short delay. */
    suspend fun bringToFront() {
        // Waits 300 ms before reordering, then skips the start if the activity is finishing or
        // already destroyed.
        delay(300)
        if (!isFinishing && !isDestroyed) {
            try {
                val intent = Intent(this, WeatherActivity::class.java)
                // SINGLE_TOP with CLEAR_TOP reuses the existing instance instead of stacking a new
                // one, and NEW_TASK is needed because the start goes through the application
                // context.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                BaseApplication.instance.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun refreshNativeAd(forceRefresh: Boolean) {
        // Each early return below sets the container visible only if an ad is already held, so an
        // old ad stays on screen and an empty container is hidden.
        if (isFinishingOrDestroyed()) return
        val binding = mBinding!!
        if (!BaseApplication.initialized) {
            binding.flAd.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
            return
        }
        if (isPaused) {
            binding.flAd.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
            return
        }
        if (ActivityTimer.isInterstitialShowing || ActivityTimer.isFullScreenNativeShowing || ActivityTimer.isRewardedAdShowing || ActivityTimer.isSplashShowing || ActivityTimer.isBannerShowing) {
            binding.flAd.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
            return
        }
        if (BaseApplication.inForeground) {
            binding.flAd.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
            return
        }

        binding.flAd.visibility = View.VISIBLE
        // showNativeAd returns the ad to keep. A new, different ad destroys the held one, and a
        // null result keeps the held ad. The callback hides the container.
        nativeAd = AdManager.showNativeAd(
            this, binding.flAd,
            "HB_Ad_Weather_Native",
            R.layout.ad_native_small_style,
            forceRefresh
        ) { binding.flAd.visibility = View.GONE }?.also { if (it !== nativeAd) nativeAd?.destroy() } ?: nativeAd
        // The final visibility again follows whether any ad is held after the call.
        binding.flAd.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
    }

    fun checkLocationPermission(triggerRequest: Boolean) {
        val binding = mBinding!!
        // Stage one: both coarse and fine location must be granted to get past this block.
        if (!XXPermissions.isGranted(
                applicationContext,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )
        ) {
            // Automatic checks alternate. The first asks and sets permissionRequested, the next
            // only resets it, and the third asks again. A user click (triggerRequest true) always
            // asks.
            if (triggerRequest || !permissionRequested) {
                permissionRequested = true
                locationRequestState = REQUEST_APPLY
                EventReporter.trackEvent("HB_Perm_location_show", null)
                XXPermissions.with(this)
                    .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
                    .request { _, allGranted -> if (allGranted) checkLocationPermission(false) }
                (viewModel as WeatherViewModel).loadForecast(2)
            } else {
                permissionRequested = false
            }
            binding.ivLocation.visibility = View.VISIBLE
            return
        }

        // Stage two: permission is granted, but location services are off.
        if (!TimeRange.isLocationEnabled(applicationContext)) {
            // The permission dialog opened earlier has now been answered with a grant, so the
            // grant is reported once and the state is cleared.
            if (locationRequestState == REQUEST_APPLY) {
                locationRequestState = -1
                EventReporter.trackEvent("HB_Perm_location_open", null)
            }
            // Same alternation as the permission stage, tracked by locationDialogShown.
            if (triggerRequest || !locationDialogShown) {
                locationDialogShown = true
                // Uses the fused locator when Google Play services are available, and the legacy
                // one otherwise.
                val locator = if (TimeRange.isGooglePlayAvailable(applicationContext)) {
                    FusedLocator(applicationContext)
                } else {
                    LegacyLocator(applicationContext)
                }
                // When the locator reports back, the screen is brought to the front after the
                // delay in bringToFront.
                locator.getCurrentLocation {
                    coroutineJob = lifecycleScope.launch { bringToFront() }
                }
                (viewModel as WeatherViewModel).loadForecast(4)
            } else {
                locationDialogShown = false
            }
            binding.ivLocation.visibility = View.VISIBLE
            return
        }

        // Stage three: permission and location services are both on. A pending request state means
        // access was just gained; with no pending state, a normal load starts.
        when (locationRequestState) {
            REQUEST_APPLY -> {
                locationRequestState = -1
                EventReporter.trackEvent("HB_Perm_location_open", null)
                (viewModel as WeatherViewModel).cancelLoad()
                // Drops the stored current weather, forecast and alerts, and zeroes the alert
                // request time, so the next load cannot reuse data stored before location access
                // was gained.
                MmkvStore.remove(WeatherUtils.currentWeatherKey)
                MmkvStore.remove(WeatherUtils.weatherCacheKey)
                MmkvStore.remove(WeatherUtils.weatherCacheKey)
                MmkvStore.remove(WeatherUtils.weatherAlertCacheKey)
                MmkvStore.put(0L, "WEATHER_ALERT_REQ_TIME")
                binding.ivLocation.visibility = View.GONE
            }
            // REQUEST_NONE is handled like REQUEST_APPLY, but it is reported as the GPS having
            // been switched on.
            REQUEST_NONE -> {
                locationRequestState = -1
                EventReporter.trackEvent("HB_Perm_gps_open", null)
                (viewModel as WeatherViewModel).cancelLoad()
                MmkvStore.remove(WeatherUtils.currentWeatherKey)
                MmkvStore.remove(WeatherUtils.weatherCacheKey)
                MmkvStore.remove(WeatherUtils.weatherCacheKey)
                MmkvStore.remove(WeatherUtils.weatherAlertCacheKey)
                MmkvStore.put(0L, "WEATHER_ALERT_REQ_TIME")
                binding.ivLocation.visibility = View.GONE
            }
            else -> {
                // With no pending request, the location button hides and a forecast load starts.
                binding.ivLocation.visibility = View.GONE
                (viewModel as WeatherViewModel).loadForecast(6)
            }
        }

        // On each location update the title is reread from the stored city.
        TimeRange.observeLocation(this) {
            binding.tvCity.text = MmkvStore.getString("KEY_LAST_LOC_CITY", null).orEmpty()
        }
    }

    fun showTipPopup(anchor: View, title: String, content: String) {
        val popupWindow = WeatherContextView(this).apply {
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
        }
        // The layout is inflated without a parent, so its root's layout params do not apply; width
        // and height are set on the window instead.
        val contentView = LayoutInflater.from(this).inflate(R.layout.weather_pop_layout, null, false)

        val contentTextView = contentView.findViewById<TextView>(R.id.tv_content)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.tv_content))
            )
        val titleTextView = contentView.findViewById<TextView>(R.id.tv_tittle)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.tv_tittle))
            )
        // The layout's root must be a LinearLayout, or this cast throws.
        popupWindow.contentView = contentView as LinearLayout
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the height is replaced after measuring.
        popupWindow.width = -1
        popupWindow.height = -2
        titleTextView.text = title
        contentTextView.text = content

        val displayMetrics = Resources.getSystem().displayMetrics
        // Measures at the exact screen width with an unbounded height, so measuredHeight is the
        // full height of the wrapped text.
        popupWindow.contentView.measure(
            View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        popupWindow.height = popupWindow.contentView.measuredHeight
        // A focusable window that is touchable outside closes when the user taps elsewhere or
        // presses back.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.animationStyle = 0
        popupWindow.animationStyle = R.style.flipAnimation

        // Index 1 of the location array is the anchor's top edge on screen.
        val anchorY = IntArray(2).apply { anchor.getLocationOnScreen(this) }[1]
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        // Picks the placement by the screen half. On a 2000 px high screen, an anchor at y = 1200
        // takes the first branch, with mode 1 and a negative offset; one at y = 400 takes mode 2
        // with a positive offset.
        if (anchorY > screenHeight / 2) {
            PopupPositioner.showAt(popupWindow, anchor, 1, 3, -com.facebook.appevents.i_2.l(12).toInt())
        } else {
            PopupPositioner.showAt(popupWindow, anchor, 2, 3, com.facebook.appevents.i_2.l(12).toInt())
        }
    }

    override fun onBackPressed() {
        // The prompt chain runs only when MainActivity is the top activity. It stops at the first
        // helper that returns true.
        if (BaseApplication.topActivity is MainActivity) {
            val handled = ActivityTimer.tryShowPrompt(false, null, null) ||
                DefaultBrowserHelper.showRolePrompt(false, null) ||
                AppUpdateDetector.checkPlayStoreRating(null, 7)
            // If any prompt was shown, the screen finishes at once without an interstitial.
            if (handled) {
                super.onBackPressed()
                return
            }
        }
        // Otherwise the interstitial is loaded for showing, and finishAfterAd runs as the
        // completion callback.
        showInterstitial(
            this,
            AdManager.loadInterstitial(this, "HB_Ad_Weather_Insert", forShow = true),
            false
        ) { finishAfterAd() }
    }

    private fun finishAfterAd() {
        // Does nothing if the activity is already finishing or destroyed, so the callback cannot
        // finish it twice.
        if (!isFinishingOrDestroyed()) {
            AdManager.showInterstitialAd(this, "HB_Ad_Weather_Insert")
            super.onBackPressed()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Releases the native ad still held when the screen is destroyed.
        nativeAd?.destroy()
    }
}
