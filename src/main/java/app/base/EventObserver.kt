package app.base

import androidx.lifecycle.n_2
import androidx.lifecycle.u_2
import androidx.lifecycle.LifecycleOwner
import home.feed.ShortPageFragment

/**
 * Lifecycle observer; [kind] selects which branch handles the events.
 */
class EventObserver(@JvmField val kind: Int) : u_2 {
	/**
	 * BaseActivity.onCreate registers the instance with kind 0.
	 */
	override fun d(source: LifecycleOwner, event: n_2) {
		when (kind) {
			0 -> {
				event.ordinal
			}
			1 -> {
				event.ordinal
			}
			else -> {
				ShortPageFragment.stateCode
				event.toString()
			}
		}
	}
}
