package R0

import android.widget.TextView

/**
 * The text view that TaggedWrapper's kind-15 role wraps. Nothing in the app reads it back yet, so
 * it only holds the view.
 */
class g_2(@JvmField val view: TextView)
