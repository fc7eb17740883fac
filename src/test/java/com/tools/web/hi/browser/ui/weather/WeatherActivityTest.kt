/*
 * Drives the weather screen under Robolectric against canned server answers. Each test grants
 * location permissions, enables the network provider, starts a location request and simulates a
 * fix, then opens the activity and polls with LoopbackApi.await until the forecast is bound. The
 * checks read bound views and compare row texts with the view model's own items. They cover a
 * half-hour time zone, the offline retry path with its tap throttle, and the tip and unit popups.
 * The MMKV store is shared across the JVM, so tests that need no earlier forecast remove its cache
 * key first.
 */
package com.tools.web.hi.browser.ui.weather

import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.R
import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.location.TimeRange
import app.browser.ads.MmkvStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.LoopbackApi
import standin.api.Online

/** The weather screen: the device's position goes to the server; its forecast, header and alerts are shown. */
@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun showsTheForecastOfTheDevicesPosition() {
        Online.on()
        // The answer carries three hourly and two daily entries. Today's sunrise and sunset are
        // 34200 s apart, which the header shows as 9H 30M.
        LoopbackApi.give(
            "/api-v6/forecastCondition/moreInfo",
            """{"current": {"dt": 1765900000, "main": {"temp": 18.0, "humidity": 71.0}, "uvi": 3.0, "wind": {"speed": 75.0}},
                "hours_list": [{"dt": 1765900000, "main": {"temp": 18.0}}, {"dt": 1765903600, "main": {"temp": 19.0}},
                               {"dt": 1765907200, "main": {"temp": 17.0}}],
                "days_list": [{"dt": 1765900000, "temp": {"min": 12.0, "max": 20.0}, "humidity": 64, "sunrise": 1765866600, "sunset": 1765900800},
                              {"dt": 1765986400, "temp": {"min": 11.0, "max": 19.0}}],
                "location": {"city": "Lisbon", "lat": 38.72, "lon": -9.14},
                "location_id": 7, "location_version": 1}"""
        )
        // Alerts are answered on their own path, so the wait below checks the day rows and the
        // alert banner together.
        LoopbackApi.give("/api-v6/forecastCondition/alerts", """{"alerts": [{"event": "Wind", "description": "Gusts"}]}""")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both location permissions are granted and the network provider enabled before any
        // request is made.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // The device's fix, taken the way the app asks for it.
        TimeRange.requestLocation(app) { null }
        // The fix is simulated after the request has been made, and its coordinates equal the
        // forecast's location.
        shadowOf(manager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 38.72; longitude = -9.14; time = System.currentTimeMillis()
        })

        // Opened as the home grid's weather tile opens it (app.home.ClickAction).
        val intent = android.content.Intent(app, WeatherActivity::class.java).putExtra("ikladijoiajawsdaaebkuc", true)
        // setup() runs create, start and resume, so the load has begun before the wait.
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        val binding = activity.getBinding()
        // If the wait fails, the assertion message prints city, day count, alert and content
        // visibility and the stored last latitude, to show which part never arrived.
        val shown = LoopbackApi.await { binding.rvDaily.adapter!!.itemCount == 2 && binding.tvAlert.visibility == View.VISIBLE }
        assertTrue("city=${binding.tvCity.text} days=${binding.rvDaily.adapter!!.itemCount} alert=${binding.tvAlert.visibility} " +
            "content=${binding.contentLayout.visibility} lat=${MmkvStore.getDouble("KEY_LAST_LOC_LAT")}",
            shown)
        assertEquals("Lisbon", binding.tvCity.text.toString())
        // Three hourly entries in the answer give three hourly rows.
        assertEquals(3, binding.rvHourly.adapter!!.itemCount)
        // The header: today's sun times and humidity, the forecast's place, the current temperature and humidity.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Sunrise 1765866600 is 23400 s past a UTC midnight (06:30) and sunset 57600 s (16:00).
        // This answer has no timezone field, and the expected texts are those UTC clock times.
        assertEquals("06:30", binding.tvSunrise.text.toString())
        assertEquals("16:00", binding.tvSunset.text.toString())
        assertEquals("9H 30M", binding.tvDayLength.text.toString())
        assertEquals("64%", binding.tvHumidity.text.toString())
        assertEquals("Lisbon", binding.tvLocation.text.toString())
        // The temperature text is compared with the view model's own item, so its rounding and
        // unit are not fixed by the test.
        assertEquals((activity.viewModel.getDailyList().value as weather.WeatherItem).temp, binding.tvTemperature.text.toString())
        // 71% is current.main.humidity, while tvHumidity's 64% comes from the first day's
        // humidity.
        assertEquals("71%", binding.set.text.toString())
        // The week's summary dates the header by its lowest-low day (the second).
        assertEquals("12/17", binding.tvDate.text.toString())

        // The rows drawn from the server's days and hours, and the gauge drawn with its value.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val days = activity.viewModel.getLocations().value as List<*>
        val day2 = binding.rvDaily.findViewHolderForAdapterPosition(1)!!.itemView
        // The second day's row shows the item's minTemp and maxTemp, each followed by a degree
        // sign.
        assertEquals("${(days[1] as weather.WeatherItem).minTemp}°", day2.findViewById<android.widget.TextView>(2131364368)!!.text.toString())
        assertEquals("${(days[1] as weather.WeatherItem).maxTemp}°", day2.findViewById<android.widget.TextView>(2131364369)!!.text.toString())
        val hour2 = binding.rvHourly.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("${(activity.viewModel.getSelectedLocation().value as List<*>).let { it[1] as weather.WeatherItem }.temp}°",
            hour2.findViewById<android.widget.TextView>(2131364367)!!.text.toString())
        assertTrue(binding.aqiView.hasData)
        // The gauge's value is the summary's one whole number (WeatherSummary.speed): 75 of 300.
        assertEquals(0.25f, binding.aqiView.progress, 1e-6f)
        // The label shows the value as a whole number: 75, not 75.0.
        assertEquals("75", binding.airQualityText.text.toString())
    }

    @Test
    fun aHalfHourZoneShowsTheSunTimesToTheMinute() {
        // Kolkata: 5 h 30 east of UTC; the sun rises at 01:15 and sets at 11:45 UTC. No forecast kept before.
        MmkvStore.remove(app.weather.WeatherUtils.weatherCacheKey)
        Online.on()
        // The answer has no hours_list and no alerts are given, so only the day rows can be
        // awaited.
        LoopbackApi.give(
            "/api-v6/forecastCondition/moreInfo",
            """{"current": {"dt": 1765900000, "main": {"temp": 18.0}}, "timezone": 19800,
                "days_list": [{"dt": 1765900000, "temp": {"min": 12.0, "max": 20.0}, "sunrise": 1765847700, "sunset": 1765885500},
                              {"dt": 1765986400, "temp": {"min": 11.0, "max": 19.0}}],
                "location": {"city": "Kolkata", "lat": 22.57, "lon": 88.36}, "location_id": 8, "location_version": 1}"""
        )
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        TimeRange.requestLocation(app) { null }
        shadowOf(manager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 22.57; longitude = 88.36; time = System.currentTimeMillis()
        })

        val intent = android.content.Intent(app, WeatherActivity::class.java).putExtra("ikladijoiajawsdaaebkuc", true)
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        val binding = activity.getBinding()
        assertTrue(LoopbackApi.await { binding.rvDaily.adapter!!.itemCount == 2 })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // 01:15 + 5:30 = 06:45 and 11:45 + 5:30 = 17:15, so a whole-hour offset would miss both by
        // 30 minutes.
        assertEquals("06:45", binding.tvSunrise.text.toString())
        assertEquals("17:15", binding.tvSunset.text.toString())
    }

    @Test
    fun offlineShowsTheRetryViewAndRetryShowsTheContentOnceOnline() {
        // Without Online.on() and without the intent extra, the screen comes up showing the
        // no-network view.
        val activity = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        val binding = activity.getBinding()
        assertEquals(View.VISIBLE, binding.noNetworkLayout.visibility)
        assertEquals(View.GONE, binding.contentLayout.visibility)

        Online.on()
        // No looper idle runs between the click and the checks, so the views switch within the
        // click itself.
        binding.tvRefresh.performClick()
        assertEquals(View.GONE, binding.noNetworkLayout.visibility)
        assertEquals(View.VISIBLE, binding.contentLayout.visibility)
    }

    @Test
    fun retryOnceOnlineLoadsTheForecast() {
        // A fresh install: no forecast kept (the store outlives earlier tests of this JVM). Off line
        // the forecast call fails (an answer the app cannot read).
        MmkvStore.remove(app.weather.WeatherUtils.weatherCacheKey)
        LoopbackApi.give("/api-v6/forecastCondition/moreInfo", "[]")
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        TimeRange.requestLocation(app) { null }
        shadowOf(manager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 38.72; longitude = -9.14; time = System.currentTimeMillis()
        })
        // Opened from the home grid's weather tile while the device is off line; Retry keeps the no-network view.
        val intent = android.content.Intent(app, WeatherActivity::class.java).putExtra("ikladijoiajawsdaaebkuc", true)
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        val binding = activity.getBinding()
        // The first Retry, still offline, must leave the no-network view in place.
        binding.tvRefresh.performClick()
        // Time passes before the next tap (Retry lets one tap through each 500 ms).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, binding.noNetworkLayout.visibility)
        assertEquals(View.GONE, binding.contentLayout.visibility)
        // The loads started off line have had their (unreadable) answers.
        assertTrue(LoopbackApi.await { activity.viewModel.run { loadJob?.isActive != true && !unitState.isLocked } })

        // The network back, Retry asks for the forecast and shows it.
        LoopbackApi.give(
            "/api-v6/forecastCondition/moreInfo",
            """{"current": {"dt": 1765900000, "main": {"temp": 18.0, "humidity": 71.0}},
                "days_list": [{"dt": 1765900000, "temp": {"min": 12.0, "max": 20.0}, "humidity": 64},
                              {"dt": 1765986400, "temp": {"min": 11.0, "max": 19.0}}],
                "location": {"city": "Lisbon", "lat": 38.72, "lon": -9.14}, "location_id": 7, "location_version": 1}"""
        )
        Online.on()
        // The request count is taken before the tap, so the check below only looks at requests
        // made after this Retry.
        val asked = LoopbackApi.received.size
        binding.tvRefresh.performClick()
        // Waiting for alpha 1 as well as two day rows means the content has fully appeared, not
        // just become visible.
        val shown = LoopbackApi.await { binding.rvDaily.adapter!!.itemCount == 2 && binding.contentLayout.alpha == 1f }
        assertTrue("asked=${LoopbackApi.received} days=${binding.rvDaily.adapter!!.itemCount} alpha=${binding.contentLayout.alpha}", shown)
        assertTrue(LoopbackApi.received.drop(asked).contains("/api-v6/forecastCondition/moreInfo"))
        assertEquals(View.GONE, binding.noNetworkLayout.visibility)
        assertEquals(View.VISIBLE, binding.contentLayout.visibility)
        assertEquals("Lisbon", binding.tvCity.text.toString())
        assertEquals("64%", binding.tvHumidity.text.toString())
    }

    @Test
    fun theInfoButtonsShowTheirTips_theUnitSwitchChangesTheUnit() {
        Online.on()
        // visible() attaches the window so views get measured; the info buttons' width and height
        // checks depend on it.
        val activity = Robolectric.buildActivity(WeatherActivity::class.java).setup().visible().get()
        val binding = activity.getBinding()
        // Collects, depth first, every TextView text in the latest popup window. The !! throws if
        // no popup has been shown yet.
        fun popupText(): List<String> {
            val texts = ArrayList<String>()
            fun walk(v: View) {
                if (v is android.widget.TextView) texts.add(v.text.toString())
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow!!.contentView)
            return texts
        }
        // Each detail's info button, a control with a size, shows that detail's title and text.
        for ((button, title) in listOf(binding.ivDewInfo to R.string.weather_dew_title, binding.ivHumidityInfo to R.string.weather_humidity_title,
                binding.ivPressureInfo to R.string.weather_pressure_title, binding.ivRainInfo to R.string.weather_rain_title,
                binding.ivUviInfo to R.string.weather_uvi_title, binding.ivVisibilityInfo to R.string.weather_visibility_title)) {
            assertTrue(button.width > 0 && button.height > 0)
            button.performClick()
            // A tip passes if any of its texts equals the title's string.
            assertTrue(popupText().contains(activity.getString(title)))
        }
        // The unit switch lists the two units; choosing Fahrenheit changes the unit.
        binding.rlUnit.performClick()
        // The looper is idled after the click, before the popup's list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = activity.unitPopup!!.contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.v7f0a05fd)!!
        // The list is measured and laid out by hand at 600x400 so its rows exist as children.
        // Without this, neither popupText nor findViewHolderForAdapterPosition finds a row.
        list.measure(0, 0); list.layout(0, 0, 600, 400)
        // popupText now reads the unit popup, since it is the latest popup shown.
        assertEquals(listOf("Celsius (°C)", "Fahrenheit (°F)"), popupText())
        // It comes and goes as the tips do (flipAnimation).
        assertEquals(R.style.flipAnimation, activity.unitPopup!!.animationStyle)
        // Position 1 is the second row, Fahrenheit (°F).
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The chosen unit is read back through WeatherUtils rather than from the screen.
        assertEquals("℉", app.weather.WeatherUtils.getUnitSymbol())
    }
}
