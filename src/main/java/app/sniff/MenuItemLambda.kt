/*
 * Two-argument callback whose kind selects one of three jobs. Kind 0 forwards a menu pick to the
 * callback in f0 and then dismisses the popup in f1. Kind 1 filters a key's ad slots down to the
 * ready ones. Any other kind writes coroutine context elements into an array in call order.
 */
package app.sniff

import android.widget.PopupWindow
import config.AdSlot
import app.model.MenuItem2
import app.ref.BooleanHolder
import app.ref.IntHolder
import kotlin.coroutines.CoroutineContext

class MenuItemLambda(
    val kind: Int, val f0: Any?, val f1: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val menuItem = p1 as MenuItem2
            val position = p2 as Int
            (f0 as (Any?, Any?) -> Any?).invoke(menuItem, position)
            (f1 as PopupWindow).dismiss()
            Unit
        }
        // Once any slot is no longer ready, keeps only the ready slots for this key.
        1 -> {
            val key = p1 as Int?
            val iterable = p2 as List<*>

            var notReady: Any? = null
            for (slot in iterable) {
                if (!(slot as AdSlot).isReady) {
                    notReady = slot
                    break
                }
            }
            if (notReady != null) {
                (f0 as BooleanHolder).value = true
                val readySlots = ArrayList<AdSlot>()
                for (slot in iterable) {
                    if ((slot as AdSlot).isReady) readySlots.add(slot)
                }
                (f1 as LinkedHashMap<Any?, Any?>).put(key, readySlots)
            }
            Unit
        }
        else -> {
            val element = p2 as CoroutineContext.Element
            // The postfix ++ returns the old value, so the calls fill indexes 0, 1, 2 in order.
            // The array must hold one entry per call, or an ArrayIndexOutOfBoundsException is
            // thrown.
            val index = (f1 as IntHolder).value++
            (f0 as Array<CoroutineContext>)[index] = element
            Unit
        }
    }
}
