/*
 * Holds the state of one home-screen shortcut tile, built from a NavigationEntity and owned by a
 * PageListViewModel. The init block picks the tile's title, badge, icon, visibility and padding by
 * entity type: TYPE_NEW, TYPE_WEATHER, or any other type. Weather tiles read the cached
 * WeatherItem for their icon, badge and temperature title, and updateWeather refreshes them. Tap,
 * long-press and checked-change handling go to ClickAction and AdPriceResolver objects built with
 * this model. List diffing matches tiles by entity id.
 */
package app.home

import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import app.base.BaseViewModel
import app.data.NavigationEntity
import app.feed.PageListViewModel
import app.list.ItemIdentity
import app.util2.AppUtils
import app.weather.WeatherUtils
import app.widget.ObservableValue
import com.facebook.appevents.i_2
import com.tools.web.hi.browser.R
import weather.WeatherItem

class EntryViewModel(val parent: PageListViewModel, val entity: NavigationEntity) :
    BaseViewModel(),
    ItemIdentity {
    val animation: ObservableValue<Animation> = ObservableValue<Animation>(createAnimation())
    /**
     * Declared var so bindSelection can replace it with a shared flag; anything that captured the
     * earlier object keeps the earlier one.
     */
    var checked: ObservableValue<Boolean> = ObservableValue(false)

    /** The shortcut this tile shows ([entity]), as the tile's delete action in edit mode reads it. */
    val item: NavigationEntity get() = entity

    /** Whether the tile is being pressed; the page clears it when it pauses. */
    val pressed = ObservableValue(false)

    /** Shares the page's editing flag, so a long press on one tile puts every tile into editing. */
    fun bindSelection(selection: ObservableValue<Boolean>) {
        checked = selection
    }
    val errorMessage = ObservableValue<String?>(null)
    /**
     * Starts true only for removable entities; updateChecked later overwrites it.
     */
    val selected: ObservableValue<Boolean?> = ObservableValue<Boolean?>(entity.isRemovable)
    val iconRes = ObservableValue(R.mipmap.weather_home_icon_unchecked)
    val padding = ObservableValue(50)
    val title: ObservableValue<String?>
    val visible: ObservableValue<Boolean>
    val badgeIcon: ObservableValue<Int>

    init {
        // The two built-in types replace entity.name with localized strings; all other types keep
        // entity.name.
        var nameRes = entity.name

        if ("TYPE_NEW" == entity.type) {
            val str = AppUtils.getContext()
                .getString(R.string.web_store)
            nameRes = str
        } else if ("TYPE_WEATHER" == entity.type) {
            val str = AppUtils.getContext()
                .getString(R.string.weather_theme)
            nameRes = str
        }
        title = ObservableValue(nameRes)
        visible = ObservableValue(false)

        val resId: Int

        if ("TYPE_NEW" == entity.type) {
            resId = R.drawable.super_shortcut_background
        } else if ("TYPE_WEATHER" == entity.type) {
            // The cast expects the cache to hold a WeatherItem or null; with no cached weather the
            // default weather tip badge is kept.
            val badge = WeatherUtils.cacheStore.d() as WeatherItem?
            var badgeIconId = R.mipmap.super_tip_weather
            if (badge != null) {
                badgeIconId = badge.tipIcon
            }
            resId = badgeIconId
        } else {
            resId = R.mipmap.super_home_grid_bg_holiday_type_7
        }
        badgeIcon = ObservableValue(resId)

        if ("TYPE_WEATHER" == entity.type) {
            // updateWeather writes iconRes and title. Both are assigned above this call because
            // property initializers and init blocks run in declaration order.
            updateWeather()
            visible.l(true)
        } else {
            iconRes.l(R.mipmap.weather_home_icon_unchecked)
            visible.l(false)
        }

        val padRes: Int
        if ("TYPE_NEW" == entity.type) {
            padRes = 30
        } else if ("TYPE_WEATHER" == entity.type) {
            padRes = 30
        } else {
            padRes = 46
        }
        // Weather and web store tiles pass 30 and all other tiles 46 to i_2.l, and the result is
        // truncated to Int.
        padding.l(com.facebook.appevents.i_2.l(padRes).toInt())
    }

    @Suppress("UNCHECKED_CAST")
    val onCheckedChange: (Boolean) -> Unit = ClickAction(this, 0) as (Boolean) -> Unit
    val longClickListener: AdPriceResolver =
        AdPriceResolver(this)

    fun updateWeather() {
        val badge = WeatherUtils.cacheStore.d() as WeatherItem?
        if (badge != null) {
            iconRes.l(
                badge.iconRes
            )
            // Example: a temp of 23 with a unit symbol of °C gives the title 23°C.
            val tempText = "${badge.temp}${WeatherUtils.getUnitSymbol()}"
            title.l(tempText)
        } else {
            // With no cached weather the title keeps its current text, and only the icon changes
            // to the no-data icon.
            iconRes.l(
                R.mipmap.super_tip_none_data
            )
        }
    }

    fun createAnimation(): Animation {
        val interpolator = LinearInterpolator()

        // Swings between -3 and 3 degrees around the tile's centre, reversing every 100 ms, in an
        // endless wiggle.
        val wiggle: RotateAnimation = RotateAnimation(
            -3f,
            3f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        wiggle.setDuration((100).toLong())
        wiggle.setRepeatCount(Animation.INFINITE)
        wiggle.setRepeatMode(Animation.REVERSE)
        wiggle.setInterpolator(interpolator)

        val scale: ScaleAnimation = ScaleAnimation(
            1f,
            1.05f,
            1f,
            1.05f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // The scale pulse takes twice the wiggle's duration, 200 ms each way between 100% and 105%
        // size.
        scale.setDuration((2 * 100).toLong())
        scale.setRepeatCount(Animation.INFINITE)
        scale.setRepeatMode(Animation.REVERSE)

        // AnimationSet(false) lets each child keep its own interpolator, so the scale uses its
        // default one while the wiggle stays linear.
        var animationSet: AnimationSet = AnimationSet(false)
        animationSet.addAnimation(wiggle)
        animationSet.addAnimation(scale)
        // fillAfter false returns the tile to its normal pose when the animation ends.
        animationSet.setFillAfter(false)
        return animationSet
    }

    override fun isSameItem(other: Any?): Boolean {
        if (other !is EntryViewModel) return false
        val otherVM = other
        // Identity is the entity id alone, so a tile whose name or URL changed still counts as the
        // same item.
        return entity.id == otherVM.entity.id
    }

    override fun isSameContent(other: Any?): Boolean {
        if (other !is EntryViewModel) return false
        // Content equality uses equals on the view models themselves, not on their entities.
        return this.equals(other)
    }

    companion object {
        /**
         * Reached through ClickAction kind 0. Checking passes false to selected and 0 to iconRes;
         * unchecking passes true and the unchecked icon, for removable and non-removable entities
         * alike.
         */
        fun updateChecked(c: EntryViewModel, isChecked: Boolean) {
            if (isChecked) {
                // Selected: Mutually exclusive rule
                c.selected.k(false)
                c.iconRes.k(0)
            } else {
                // Unselected: Restore original icon
                c.selected.k(true)
                c.iconRes.k(R.mipmap.weather_home_icon_unchecked)
            }
        }
    }
}
