/*
 * Action picked by kind: 0 presses back on the fragment's activity and does nothing when detached;
 * any other kind returns a new ActivityLauncher.
 */
package app.base

import app.launcher.ActivityLauncher

class FragmentLambda(private val owner: BaseViewBindingFragment<*, *>, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                owner.activity?.onBackPressedDispatcher?.onBackPressed()
                Unit
            }
            else -> {
                ActivityLauncher(owner.requireActivity())
            }
        }
    }
}
