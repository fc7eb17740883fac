package ui

import android.content.Context
import android.widget.PopupWindow

/** A popup window built on a context; the weather screen's tip popups (WeatherContextView) extend it. */
open class BaseContextView(context: Context) : PopupWindow(context)
