package app.state

import android.content.res.ColorStateList

/** A drawable's animation callback that tints it from its [host]'s colour list. */
class TintCallback(@JvmField val host: Host) {

    /** The view whose colours ([tintColors], for its current [stateSet]) tint the drawable. */
    class Host(@JvmField var tintColors: ColorStateList?, @JvmField var stateSet: IntArray)
}
