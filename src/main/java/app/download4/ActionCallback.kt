/*
 * Routes an observed Int? to the sheet's dismiss-on-result handler for kind 0; for any other kind,
 * a value of 1 scrolls the list to its last item.
 */
package app.download4

import app.ui.binding.ListHeaderBinding

class ActionCallback(
    private val owner: TabSheetFragment,
    private val kind: Int
) : Function1<Int?, Unit> {
    override fun invoke(value: Int?) {
        when (kind) {
            0 -> TabSheetFragment.dismissOnResult(owner, value)
            else -> {
                if (value == 1) {
                    val binding =
                        owner.binding as ListHeaderBinding
                    val adapter =
                        binding.list.adapter

                    // With no adapter the count falls back to 1, so position is 0; an empty
                    // adapter gives position -1 and the scroll is skipped.
                    val count = adapter?.itemCount ?: 1
                    val position = count - 1
                    if (position >= 0) {
                        binding.list.smoothScrollToPosition(position)
                    }
                }
            }
        }
    }

}
