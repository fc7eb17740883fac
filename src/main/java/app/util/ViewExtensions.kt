package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/** Runs [block] on a click, but not again within [ClickThrottle.DEFAULT_INTERVAL_MS] of the last one. */
fun View.setSafeClick(block: (View) -> Any?) {
    val throttle = ClickThrottle(ClickThrottle.DEFAULT_INTERVAL_MS)
    setOnClickListener { view -> if (throttle.pass()) block(view) }
}

/** Runs [block] on every click. */
fun View.OnClick(block: (View) -> Any?) {
    setOnClickListener { view -> block(view) }
}

/** Focuses [view] and opens the soft keyboard for it. */
fun showKeyBoard(context: Context, view: View) {
    view.requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** The context behind a lifecycle owner: the activity itself, or the context a fragment is attached to. */
fun LifecycleOwner.unwrap(): Context? = when (this) {
    is Activity -> this
    is Fragment -> context
    is ContextWrapper -> this
    is View -> context
    else -> null
}
