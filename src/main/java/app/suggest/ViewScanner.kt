package app.suggest

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap

/** Scans the views of the activity in [activityRef] for text to attach click listeners to. */
class ViewScanner(activity: Activity) {
    @JvmField val activityRef = WeakReference(activity)
}

/** Walks a view tree. */
object ViewHierarchy {
    /** The root and all views below it, depth first. */
    @JvmStatic
    fun collectViews(root: View): List<View> {
        val out = ArrayList<View>()
        val stack = ArrayDeque<View>()
        stack.addLast(root)
        while (stack.isNotEmpty()) {
            val v = stack.removeLast()
            out.add(v)
            if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) stack.addLast(v.getChildAt(i))
        }
        return out
    }

    /** The text a view shows, or "" for a view without text. */
    @JvmStatic
    fun getText(view: View): String = (view as? TextView)?.text?.toString() ?: ""
}

/** Tells views whose text must not be read, such as password fields. */
object SensitiveViewChecker {
    @JvmStatic
    fun isSensitive(view: View): Boolean {
        val tv = view as? TextView ?: return false
        if (tv.transformationMethod is PasswordTransformationMethod) return true
        val variation = tv.inputType and android.text.InputType.TYPE_MASK_VARIATION
        return variation == android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            variation == android.text.InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
            variation == android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ||
            variation == android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
    }
}

/** The views that already have a listener attached, so none gets two. */
object ClickListenerRegistry {
    @JvmField
    val attachedViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())
}

/** Wraps a view's touch listener so a click is also recorded with its screen name. */
object ClickListenerBinder {
    /** The last click seen: the screen's name and the clicked view's text. */
    @JvmField @Volatile var lastClick: Pair<String, String>? = null

    @JvmStatic
    fun attach(view: View, root: View, screenName: String) {
        if (!ClickListenerRegistry.attachedViews.add(view)) return
        // The view's own touch listener, if it has one, still gets every event and answers it.
        val own = runCatching {
            val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(view)
            info?.javaClass?.getDeclaredField("mOnTouchListener")?.apply { isAccessible = true }?.get(info) as? View.OnTouchListener
        }.getOrNull()
        view.setOnTouchListener { v, event ->
            if (event.actionMasked == android.view.MotionEvent.ACTION_UP) lastClick = screenName to ViewHierarchy.getText(v)
            own?.onTouch(v, event) ?: false
        }
    }
}
