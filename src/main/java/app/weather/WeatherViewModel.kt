/*
 * Keeps the weather screen's state in nine LiveData holders of untyped values, which
 * WeatherEventHandler reads through the getters. loadForecast starts LoadForecastTask in the view
 * model's coroutineScope and keeps its Job in loadJob. Each call overwrites that reference, so
 * cancelLoad reaches only the most recent load.
 */
package app.weather

import androidx.lifecycle.MutableLiveData

import app.base.BaseViewModel

import kotlinx.coroutines.sync.Mutex as LockImpl

import kotlinx.coroutines.Job as LaunchedTask
import app.coroutines.Coroutines as Launcher

/** 管理天气数据加载和状态 */
class WeatherViewModel : BaseViewModel() {
    private val dailyList: MutableLiveData<Any?> =
        MutableLiveData()
    private val hourlyList: MutableLiveData<Any?> =
        MutableLiveData()
    private val currentSummary: MutableLiveData<Any?> =
        MutableLiveData()
    private val locations: MutableLiveData<Any?> =
        MutableLiveData()
    private val selectedLocation: MutableLiveData<Any?> =
        MutableLiveData()
    private val alerts: MutableLiveData<Any?> =
        MutableLiveData()
    private val currentCondition: MutableLiveData<Any?> =
        MutableLiveData()
    private val uvIndex: MutableLiveData<Any?> =
        MutableLiveData()
    private val currentWeather: MutableLiveData<Any?> =
        MutableLiveData()
    /**
     * A coroutine Mutex, created unlocked and exposed for callers to lock; nothing in this class
     * locks it.
     */
    val unitState: LockImpl =
        kotlinx.coroutines.sync.Mutex()
    var loadJob: LaunchedTask? = null

    companion object {
        /** The view model's current load, for the Java collectors. */
        @JvmStatic
        fun getLoadJob(viewModel: WeatherViewModel): LaunchedTask? = viewModel.loadJob
    }

    fun getSelectedLocation(): MutableLiveData<Any?> {
        return selectedLocation
    }

    /**
     * Cancels with no cause and does nothing before the first load; loadJob keeps pointing at the
     * cancelled job afterwards.
     */
    fun cancelLoad() {
        val job = this.loadJob
        if (job != null) {
            job.cancel(null)
        }
    }

    fun getCurrentWeather(): MutableLiveData<Any?> {
        return currentWeather
    }

    fun getLocations(): MutableLiveData<Any?> {
        return locations
    }

    fun getAlerts(): MutableLiveData<Any?> {
        return alerts
    }

    fun getDailyList(): MutableLiveData<Any?> {
        return dailyList
    }

    fun getUvIndex(): MutableLiveData<Any?> {
        return uvIndex
    }

    fun getHourlyList(): MutableLiveData<Any?> {
        return hourlyList
    }

    fun getCurrentCondition(): MutableLiveData<Any?> {
        return currentCondition
    }

    fun getCurrentSummary(): MutableLiveData<Any?> {
        return currentSummary
    }

    /**
     * The task receives this view model, and starting it in coroutineScope ties its lifetime to
     * the view model's scope.
     */
    fun loadForecast(type: Int) {
        this.loadJob =
            Launcher.launch(coroutineScope, null, null, LoadForecastTask(this, null), 3)
    }
}
