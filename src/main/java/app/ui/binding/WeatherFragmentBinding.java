/*
 * Fills a weather screen from a WeatherViewModel by watching two LiveData sources: getHourlyList,
 * which holds a WeatherSummary, and getDailyList, which holds a WeatherItem. Bits 1 and 2 of
 * dirtyFlags mark those sources, bit 4 marks a new view model, and bit 8 marks the full rebind
 * that E() requests. w() snapshots and clears the flags, then reads only the dirty sources inside
 * the labelled block weatherValues. It then updates the AQI gauge and six summary texts under mask
 * 13 and six item texts under mask 14. The gauge clamps the index to the view's maximum and blends
 * its colour from colour resources chosen by band.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.text.StringHelper;
import app.weather.WeatherUtils;
import app.weather.WeatherViewModel;
import com.tools.web.hi.browser.ui.weather.WeatherAqiView;
import weather.WeatherCondition2;
import weather.WeatherItem;
import weather.WeatherMain;
import weather.WeatherSummary;

public final class WeatherFragmentBinding extends ActivityWeatherBinding {
  public static final SparseIntArray VIEW_INDEX_MAP;

  public long dirtyFlags;

  static {
    VIEW_INDEX_MAP = new SparseIntArray();
    // Thirty-one integer keys are mapped to the indexes 16 through 46, built once when the class
    // loads.
    VIEW_INDEX_MAP.put(2131363154, 16);
    VIEW_INDEX_MAP.put(2131363443, 17);
    VIEW_INDEX_MAP.put(2131364213, 18);
    VIEW_INDEX_MAP.put(2131363229, 19);
    VIEW_INDEX_MAP.put(2131363152, 20);
    VIEW_INDEX_MAP.put(2131364006, 21);
    VIEW_INDEX_MAP.put(2131363375, 22);
    VIEW_INDEX_MAP.put(2131363887, 23);
    VIEW_INDEX_MAP.put(2131364264, 24);
    VIEW_INDEX_MAP.put(2131363458, 25);
    VIEW_INDEX_MAP.put(2131363888, 26);
    VIEW_INDEX_MAP.put(2131364404, 27);
    VIEW_INDEX_MAP.put(2131363905, 28);
    VIEW_INDEX_MAP.put(2131363902, 29);
    VIEW_INDEX_MAP.put(2131364288, 30);
    VIEW_INDEX_MAP.put(2131364289, 31);
    VIEW_INDEX_MAP.put(2131364327, 32);
    VIEW_INDEX_MAP.put(2131364360, 33);
    VIEW_INDEX_MAP.put(2131364362, 34);
    VIEW_INDEX_MAP.put(2131364361, 35);
    VIEW_INDEX_MAP.put(2131364363, 36);
    VIEW_INDEX_MAP.put(2131364364, 37);
    VIEW_INDEX_MAP.put(2131363259, 38);
    VIEW_INDEX_MAP.put(2131364328, 39);
    VIEW_INDEX_MAP.put(2131363205, 40);
    VIEW_INDEX_MAP.put(2131363297, 41);
    VIEW_INDEX_MAP.put(2131363298, 42);
    VIEW_INDEX_MAP.put(2131363257, 43);
    VIEW_INDEX_MAP.put(2131363181, 44);
    VIEW_INDEX_MAP.put(2131363368, 45);
    VIEW_INDEX_MAP.put(2131364329, 46);
  }

  public WeatherFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, WeatherAqiView aqiView, FrameLayout logoLayout, AppCompatImageView backIcon, AppCompatImageView forwardIcon, AppCompatImageView refreshIcon, AppCompatImageView closeIcon, AppCompatImageView menuIcon, AppCompatImageView settingsIcon, AppCompatImageView addIcon, AppCompatImageView menuIcon2, AppCompatImageView searchIcon, LinearLayout headerLayout, LinearLayout bottomTabBar, RelativeLayout toolbarLayout, RelativeLayout statusLayout, RecyclerView recyclerView, RecyclerView tabBarRecycler, NestedScrollView contentScroll, TextView airValue, TextView cityName, TextView alertText, TextView airQualityText, TextView tempValue, TextView weatherSubtitle, TextView countryCode, TextView userName, TextView userLabel, TextView locationText, TextView locationIcon, TextView temperatureDetail, TextView todayEvent, TextView tomorrowEvent, TextView afterTomorrowEvent, TextView dayAfterEvent, TextView fifthDayEvent, TextView sixthDayEvent, TextView seventhDayEvent, TextView detailText, TextView hourlyText, TextView dailyText, TextView weeklyText) {
    super(bindingComponent, root, aqiView, logoLayout, backIcon, forwardIcon, refreshIcon, closeIcon, menuIcon, settingsIcon, addIcon, menuIcon2, searchIcon, headerLayout, bottomTabBar, toolbarLayout, statusLayout, recyclerView, tabBarRecycler, contentScroll, airValue, cityName, alertText, airQualityText, tempValue, weatherSubtitle, countryCode, userName, userLabel, locationText, locationIcon, temperatureDetail, todayEvent, tomorrowEvent, afterTomorrowEvent, dayAfterEvent, fifthDayEvent, sixthDayEvent, seventhDayEvent, detailText, hourlyText, dailyText, weeklyText);
  }

  @Override
  public final boolean C() {
    synchronized(this) {
      if(this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void E() {
    synchronized(this) {
      // Bit 8 is part of every mask in w() (15, 13 and 14), so both sources and all texts are
      // refreshed.
      this.dirtyFlags = 8L;
    }
    this.J();
  }

  @Override
  public final boolean H(int localFieldId, int fieldId, Object object) {
    // Local ids 0 and 1 are the ids w() passes to Q() with the getHourlyList and getDailyList
    // LiveData. Any other id returns false.
    switch(localFieldId) {
      case 0: {
        return this.onChangeWeatherViewModelAirQuality(((androidx.lifecycle.MutableLiveData)object), fieldId);
      }
      case 1: {
        return this.onChangeWeatherViewModelCurrentWeather(((androidx.lifecycle.MutableLiveData)object), fieldId);
      }
    }
    return false;
  }

  private boolean onChangeWeatherViewModelAirQuality(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
    // Only fieldId 0 sets bit 1 and reports the change as handled. Bit 1 is only in mask 13, so
    // only the gauge and the summary texts are refreshed.
    if(fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeWeatherViewModelCurrentWeather(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
    // Bit 2 is only in mask 14, so a change here refreshes the six item texts and leaves the gauge
    // untouched.
    if(fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean O(int variableId, Object value) {
    boolean flag = true;
    // Variable id 1 is the only id accepted. It stores the view model and sets bit 4, which is in
    // both mask 13 and mask 14, then calls q() and J().
    if(1 == variableId) {
      this.weatherViewModel = (WeatherViewModel)value;
      synchronized(this) {
        this.dirtyFlags |= 4L;
      }
      this.q();
      this.J();
    }
    else {
      flag = false;
    }
    return flag;
  }

  @Override
  public final void w() {
    long flags;
    synchronized(this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    WeatherViewModel viewModel = this.weatherViewModel;
    // aqi starts at 0 and changes only when a WeatherSummary is present. Without a summary,
    // aqiText and the gauge are still built from 0.
    int aqi = 0;
    CharSequence subtitle;
    CharSequence tempText;
    CharSequence countryText;
    String alertValue;
    String cityValue;
    String aqiText;
    String conditionText;
    String mainSecondary;
    String extraText;
    String unitSymbol;
    String labelText;
    String mainPrimary;
    // The mask-14 branch breaks out of this labelled block once all item values are set. Every
    // other path falls through to the trailing assignments, which null the five item values.
    weatherValues: {
      if((15L & flags) != 0L) {
        if((flags & 13L) != 0L) {
          // The hourly LiveData is registered under local id 0 before its value is read. A null
          // view model leaves every summary text except aqiText null.
          androidx.lifecycle.MutableLiveData airQualityData = viewModel == null ? null : viewModel.getHourlyList();
          this.Q(0, airQualityData);
          WeatherSummary summary = airQualityData == null ? null : (WeatherSummary)airQualityData.getValue();
          // Summary fields map to views as follows: dewpointText goes to cityName, speedText to
          // weatherSubtitle, distanceText to tempValue, speed to the AQI, pressureText to
          // countryCode and scaleLabel to alertText.
          if(summary != null) {
            cityValue = summary.dewpointText;
            subtitle = summary.speedText;
            tempText = summary.distanceText;
            aqi = summary.speed;
            countryText = summary.pressureText;
            alertValue = summary.scaleLabel;
          }
          else {
            alertValue = null;
            countryText = null;
            cityValue = null;
            subtitle = null;
            tempText = null;
          }
          aqiText = StringHelper.concat("", aqi);
        }
        else {
          alertValue = null;
          countryText = null;
          cityValue = null;
          aqiText = null;
          subtitle = null;
          tempText = null;
        }
        if((flags & 14L) != 0L) {
          // The daily LiveData is registered under local id 1. When it holds a WeatherItem, its
          // getMain, getDayLength, getTemp and getCondition results are read, and the unit symbol
          // is fetched from WeatherUtils.
          androidx.lifecycle.MutableLiveData weatherData = viewModel == null ? null : viewModel.getDailyList();
          this.Q(1, weatherData);
          WeatherItem weatherItem = weatherData == null ? null : (WeatherItem)weatherData.getValue();
          WeatherMain main;
          WeatherItem.DayLength extra;
          WeatherCondition2 condition;
          if(weatherItem != null) {
            main = weatherItem.getMain();
            extra = weatherItem.getDayLength();
            unitSymbol = WeatherUtils.getUnitSymbol();
            labelText = weatherItem.getTemp();
            condition = weatherItem.getCondition();
          }
          else {
            condition = null;
            main = null;
            extra = null;
            unitSymbol = null;
            labelText = null;
          }
          // Each nested object can be null independently, and a null one leaves only its own texts
          // null.
          if(main != null) {
            mainPrimary = main.getHumidityText();
            mainSecondary = main.getHumidityLabel();
          }
          else {
            mainSecondary = null;
            mainPrimary = null;
          }
          if(extra != null) {
            extraText = extra.getText();
          }
          else {
            extraText = null;
          }
          if(condition != null) {
            conditionText = condition.getConditionName();
            break weatherValues;
          }
          conditionText = null;
          break weatherValues;
        }
        conditionText = null;
      }
      else {
        conditionText = null;
        alertValue = null;
        countryText = null;
        cityValue = null;
        aqiText = null;
        subtitle = null;
        tempText = null;
      }
      mainPrimary = null;
      mainSecondary = null;
      labelText = null;
      unitSymbol = null;
      extraText = null;
    }
    if((flags & 13L) != 0L) {
      WeatherAqiView view = this.aqiView;
      // Clamping only caps values above maxValue. For example, with a maxValue of 300, an aqi of
      // 450 becomes 300 and progress is 300 / 300 = 1.0, while an aqi of 75 gives 0.25.
      int maxValue = view.maxValue;
      int clamped;
      if(aqi > maxValue) {
        clamped = maxValue;
      }
      else {
        clamped = aqi;
      }
      view.progress = (float)clamped / maxValue;
      // Gauge colour is blended between the two colours bounding the AQI band
      if(clamped >= 0 && clamped < 50) {
        int startColor = androidx.core.content.ContextCompat.getColor(view.getContext(), 2131099748);
        int endColor = androidx.core.content.ContextCompat.getColor(view.getContext(), 2131099749);
        view.color = com.google.android.material.animation.ArgbEvaluatorCompat.getInstance().evaluate(aqi / 50.0f, startColor, endColor);
      }
      else if(50 <= clamped && clamped < 100) {
        // Below 150 the bands are 50 wide, and the fraction is the aqi's offset into its band over
        // 50. For example, aqi 75 blends halfway, (75 - 50) / 50 = 0.5, between this band's two
        // colours.
        int startColor = androidx.core.content.ContextCompat.getColor(view.getContext(), 2131099749);
        int endColor = androidx.core.content.ContextCompat.getColor(view.getContext(), 2131099750);
        view.color = com.google.android.material.animation.ArgbEvaluatorCompat.getInstance().evaluate((aqi - 50) / 50.0f, startColor, endColor);
      }
      else if(100 <= clamped && clamped < 150) {
        int startColor = androidx.core.content.ContextCompat.getColor(view.getContext(), 2131099750);
        int endColor = androidx.core.content.ContextCompat.getColor(view.getContext(), 2131099751);
        view.color = com.google.android.material.animation.ArgbEvaluatorCompat.getInstance().evaluate((aqi - 100) / 50.0f, startColor, endColor);
      }
      else {
        // From 150 upward the fraction is (clamped - 150) / 100. For example, with maxValue at
        // least 200, an aqi of 200 gives 0.5 between the last two colours.
        int startColor = androidx.core.content.ContextCompat.getColor(view.getContext(), 2131099751);
        int endColor = androidx.core.content.ContextCompat.getColor(view.getContext(), 2131099752);
        view.color = com.google.android.material.animation.ArgbEvaluatorCompat.getInstance().evaluate((clamped - 150) / 100.0f, startColor, endColor);
      }
      // The gauge fields are set directly on the view, then postInvalidate() schedules a redraw on
      // the UI thread, which also works when w() runs on another thread.
      view.hasData = true;
      view.needsRedraw = true;
      view.postInvalidate();
      // These summary texts are written only under mask 13, the same mask that computed their
      // values.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.airQualityText, aqiText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityName, cityValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertText, alertValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryCode, countryText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tempValue, tempText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weatherSubtitle, subtitle);
    }
    if((flags & 14L) != 0L) {
      // todayEvent takes the condition name, set and secondaryTextView take the two getMain texts,
      // labelTextView takes the getTemp text, unitTextView the unit symbol, and extraTextView the
      // day-length text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.todayEvent, conditionText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.set, mainPrimary);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryTextView, mainSecondary);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTextView, labelText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitTextView, unitSymbol);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraTextView, extraText);
    }
  }

}
