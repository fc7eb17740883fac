package app.insets

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The inset state of a [BottomSheetBehavior] that its window-insets listener reads and writes,
 * under the short names the merged listener uses. Material keeps these fields private, so they are
 * reached by name.
 */
private fun field(name: String) =
    BottomSheetBehavior::class.java.getDeclaredField(name).apply { isAccessible = true }

/** insetTop: the top system-bar inset. */
var BottomSheetBehavior<*>.w: Int
    get() = field("insetTop").getInt(this)
    set(value) = field("insetTop").setInt(this, value)

/** insetBottom: the bottom system-window inset. */
var BottomSheetBehavior<*>.v: Int
    get() = field("insetBottom").getInt(this)
    set(value) = field("insetBottom").setInt(this, value)

/** gestureInsetBottom: the bottom mandatory-gesture inset. */
var BottomSheetBehavior<*>.m: Int
    get() = field("gestureInsetBottom").getInt(this)
    set(value) = field("gestureInsetBottom").setInt(this, value)

/** paddingBottomSystemWindowInsets */
val BottomSheetBehavior<*>.o: Boolean get() = field("paddingBottomSystemWindowInsets").getBoolean(this)

/** paddingLeftSystemWindowInsets */
val BottomSheetBehavior<*>.p: Boolean get() = field("paddingLeftSystemWindowInsets").getBoolean(this)

/** paddingRightSystemWindowInsets */
val BottomSheetBehavior<*>.q: Boolean get() = field("paddingRightSystemWindowInsets").getBoolean(this)

/** marginLeftSystemWindowInsets */
val BottomSheetBehavior<*>.s: Boolean get() = field("marginLeftSystemWindowInsets").getBoolean(this)

/** marginRightSystemWindowInsets */
val BottomSheetBehavior<*>.t: Boolean get() = field("marginRightSystemWindowInsets").getBoolean(this)

/** marginTopSystemWindowInsets */
val BottomSheetBehavior<*>.u: Boolean get() = field("marginTopSystemWindowInsets").getBoolean(this)

/** updatePeekHeight(false): recomputes the peek height after the insets changed. */
fun BottomSheetBehavior<*>.P() {
    BottomSheetBehavior::class.java.getDeclaredMethod("updatePeekHeight", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .invoke(this, false)
}
