package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.ui.weather.WeatherAqiView;

import app.weather.WeatherViewModel;

/** Holds the views of the weather screen: the header, the current weather, the lists and the days. */
public abstract class ActivityWeatherBinding extends G0.u_2 {

    public final WeatherAqiView aqiView;
    public final FrameLayout logoLayout;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView forwardIcon;
    public final AppCompatImageView refreshIcon;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView menuIcon;
    public final AppCompatImageView settingsIcon;
    public final AppCompatImageView addIcon;
    public final AppCompatImageView menuIcon2;
    public final AppCompatImageView searchIcon;
    public final LinearLayout headerLayout;
    public final LinearLayout bottomTabBar;
    public final RelativeLayout toolbarLayout;
    public final RelativeLayout statusLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView tabBarRecycler;
    public final NestedScrollView contentScroll;
    public final TextView airValue;
    public final TextView cityName;
    public final TextView alertText;
    public final TextView airQualityText;
    public final TextView tempValue;
    public final TextView weatherSubtitle;
    public final TextView countryCode;
    public final TextView set;
    public final TextView secondaryTextView;
    public final TextView labelTextView;
    public final TextView unitTextView;
    public final TextView extraTextView;
    public final TextView todayEvent;
    public final TextView tomorrowEvent;
    public final TextView afterTomorrowEvent;
    public final TextView dayAfterEvent;
    public final TextView fifthDayEvent;
    public final TextView sixthDayEvent;
    public final TextView seventhDayEvent;
    public final TextView detailText;
    public final TextView hourlyText;
    public final TextView dailyText;
    public final TextView weeklyText;
    public WeatherViewModel weatherViewModel;

    /*
     * The names the screen and its handlers read. The views come in the order of their ids, so
     * each name is the view at that place: the frame is the ad slot, the images the back, picture
     * and info buttons, the scroll view the content. The texts keep the names' alphabetical order
     * (tvAlert before tvCity) and sit on views the binding does not write where the ids allow (the
     * mapper passes eleven untagged texts for fourteen names).
     */
    public final FrameLayout flAd;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivBackground;
    public final AppCompatImageView ivDewInfo;
    public final AppCompatImageView ivHumidityInfo;
    public final AppCompatImageView ivLocation;
    /** The location button under the name the permission callback (CallbackAdapter kind 1) reads: shown while the permission is missing. */
    public final AppCompatImageView permissionLayout;
    public final AppCompatImageView ivPressureInfo;
    public final AppCompatImageView ivRainInfo;
    public final AppCompatImageView ivUviInfo;
    public final AppCompatImageView ivVisibilityInfo;
    public final LinearLayout llTips;
    public final LinearLayout llTitle;
    public final RelativeLayout noNetworkLayout;
    public final RelativeLayout rlUnit;
    public final RecyclerView rvDaily;
    public final RecyclerView rvHourly;
    public final NestedScrollView contentLayout;
    public final TextView tvAlert;
    public final TextView tvCity;
    public final TextView tvCurrentValue;
    public final TextView tvDate;
    public final TextView tvDayLength;
    public final TextView tvHumidity;
    public final TextView tvLocation;
    public final TextView tvRefresh;
    public final TextView tvSunrise;
    public final TextView tvSunset;
    public final TextView tvTempRange;
    public final TextView tvTemperature;
    public final TextView tvTip;
    public final TextView tvUvi;

    public ActivityWeatherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, WeatherAqiView aqiView, FrameLayout logoLayout, AppCompatImageView backIcon, AppCompatImageView forwardIcon, AppCompatImageView refreshIcon, AppCompatImageView closeIcon, AppCompatImageView menuIcon, AppCompatImageView settingsIcon, AppCompatImageView addIcon, AppCompatImageView menuIcon2, AppCompatImageView searchIcon, LinearLayout headerLayout, LinearLayout bottomTabBar, RelativeLayout toolbarLayout, RelativeLayout statusLayout, RecyclerView recyclerView, RecyclerView tabBarRecycler, NestedScrollView contentScroll, TextView airValue, TextView cityName, TextView alertText, TextView airQualityText, TextView tempValue, TextView weatherSubtitle, TextView countryCode, TextView userName, TextView userLabel, TextView locationText, TextView locationIcon, TextView temperatureDetail, TextView todayEvent, TextView tomorrowEvent, TextView afterTomorrowEvent, TextView dayAfterEvent, TextView fifthDayEvent, TextView sixthDayEvent, TextView seventhDayEvent, TextView detailText, TextView hourlyText, TextView dailyText, TextView weeklyText) {
        super(root, 2, bindingComponent);
        this.aqiView = aqiView;
        this.logoLayout = logoLayout;
        this.backIcon = backIcon;
        this.forwardIcon = forwardIcon;
        this.refreshIcon = refreshIcon;
        this.closeIcon = closeIcon;
        this.menuIcon = menuIcon;
        this.settingsIcon = settingsIcon;
        this.addIcon = addIcon;
        this.menuIcon2 = menuIcon2;
        this.searchIcon = searchIcon;
        this.headerLayout = headerLayout;
        this.bottomTabBar = bottomTabBar;
        this.toolbarLayout = toolbarLayout;
        this.statusLayout = statusLayout;
        this.recyclerView = recyclerView;
        this.tabBarRecycler = tabBarRecycler;
        this.contentScroll = contentScroll;
        // The mapper passes the views in the order of their ids. The twelve texts the binding
        // writes (WeatherFragmentBinding.w()) are the twelve it tags as bound (slots 7, 9, 3, 14, 5,
        // 10, 13, 1, 11, 2, 12, 4: the ones whose tags it resets), and w() writes each of its two
        // groups in that same order (the summary's six, air quality first, and the current
        // weather's six), but for the current weather's temperature, which takes the big
        // tvTemperature, and its humidity the line under it. Which bound view takes which group is
        // not in the code; the three bound views the screen also names (tvCurrentValue,
        // tvTemperature, tvTip) take the current weather's texts, so the summary does not
        // overwrite them.
        this.airValue = airValue;
        this.airQualityText = airValue;
        this.cityName = cityName;
        this.alertText = airQualityText;
        this.countryCode = tempValue;
        this.tempValue = userName;
        this.weatherSubtitle = locationIcon;
        this.todayEvent = countryCode;
        this.set = detailText;
        this.secondaryTextView = seventhDayEvent;
        this.labelTextView = sixthDayEvent;
        this.unitTextView = hourlyText;
        this.extraTextView = weeklyText;
        this.tomorrowEvent = tomorrowEvent;
        this.afterTomorrowEvent = afterTomorrowEvent;
        this.dayAfterEvent = dayAfterEvent;
        this.fifthDayEvent = fifthDayEvent;
        this.sixthDayEvent = sixthDayEvent;
        this.seventhDayEvent = seventhDayEvent;
        this.detailText = detailText;
        this.hourlyText = hourlyText;
        this.dailyText = dailyText;
        this.weeklyText = weeklyText;
        this.flAd = logoLayout;
        this.ivBack = backIcon;
        this.ivBackground = forwardIcon;
        this.ivDewInfo = refreshIcon;
        this.ivHumidityInfo = closeIcon;
        this.ivLocation = menuIcon;
        this.permissionLayout = menuIcon;
        this.ivPressureInfo = settingsIcon;
        this.ivRainInfo = addIcon;
        this.ivUviInfo = menuIcon2;
        this.ivVisibilityInfo = searchIcon;
        this.llTips = headerLayout;
        this.llTitle = bottomTabBar;
        this.noNetworkLayout = toolbarLayout;
        this.rlUnit = statusLayout;
        this.rvDaily = recyclerView;
        this.rvHourly = tabBarRecycler;
        this.contentLayout = contentScroll;
        this.tvAlert = alertText;
        this.tvCity = weatherSubtitle;
        this.tvCurrentValue = countryCode;
        this.tvDate = userLabel;
        this.tvDayLength = locationText;
        this.tvHumidity = temperatureDetail;
        this.tvLocation = todayEvent;
        this.tvRefresh = tomorrowEvent;
        this.tvSunrise = afterTomorrowEvent;
        this.tvSunset = dayAfterEvent;
        this.tvTempRange = fifthDayEvent;
        this.tvTemperature = sixthDayEvent;
        this.tvTip = seventhDayEvent;
        this.tvUvi = dailyText;
    }

    /** Inflates the weather screen's layout and binds it. */
    public static ActivityWeatherBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_weather, null, false);
    }
}
