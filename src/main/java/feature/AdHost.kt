package feature

import android.view.View

/** A screen part that has a place for an ad. */
interface AdHost {
    val adContainer: View?
}
