package app.dialog

import android.view.View

/** The result dialog's action: [state] is the click handler its fragment sets for the open button. */
class Entity {
    var state: View.OnClickListener? = null
}
