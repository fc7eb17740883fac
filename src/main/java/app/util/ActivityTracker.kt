package app.util

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import java.util.LinkedList

/** The activities of the app that are alive, oldest first, as utilcode's activity lifecycle records them. */
object ActivityTracker {

    @JvmField
    val stack = Stack()

    class Stack {
        /** A copy of the open activities, oldest first. */
        fun activities(): LinkedList<Activity> = LinkedList(ActivityUtils.getActivityList())
    }
}
