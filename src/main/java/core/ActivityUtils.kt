package core

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.Utils

/** The application and the open activities, through the served utilcode library. */
object ActivityUtils {

    @JvmStatic
    fun getApp(): Application = Utils.getApp()

    /** Finishes every open activity of the given class. */
    @JvmStatic
    fun finishActivity(clazz: Class<out Activity>) {
        com.blankj.utilcode.util.ActivityUtils.finishActivity(clazz)
    }
}
