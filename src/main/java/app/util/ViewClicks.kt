package app.util

import android.view.View

/** Runs action with the clicked view on each click of this view. */
fun View.setOnClick(action: (View) -> Unit) {
    setOnClickListener { view -> action(view) }
}
