/*
 * Lifecycle observer whose kind picks a branch, and each branch only reads the event's ordinal or
 * text.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import home.feed.ShortPageFragment

/**
 * Lifecycle observer; [kind] selects which branch handles the events.
 */
class EventObserver(@JvmField val kind: Int) : LifecycleEventObserver {
	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		// BaseActivity registers this observer with kind 0; any kind other than 0 or 1 falls to
		// the else branch.
		when (kind) {
			0 -> {
				event.ordinal
			}
			1 -> {
				event.ordinal
			}
			else -> {
				ShortPageFragment.Companion
				event.toString()
			}
		}
	}
}
