/*
 * Observes a one-shot event through a hand-built lifecycle owner and checks that a value set while
 * the owner is resumed reaches the observer. It then destroys the owner and checks the event keeps
 * no observer.
 */
package app.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A one-shot event observed by a screen: once the screen is destroyed, the event holds nothing of it. */
@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    @Test
    fun aDestroyedOwnersObserverIsLetGo() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // The owner is resumed before observe, so the observer is active and gets the value set
        // below at once.
        owner.registry.currentState = Lifecycle.State.RESUMED
        val event = SingleLiveEvent()
        val seen = mutableListOf<Any?>()
        event.observe(owner, Observer { seen.add(it) })
        event.value = "open"
        assertEquals(listOf<Any?>("open"), seen)

        // Destroying the owner drops the observer, which shows in hasObservers and in the event's
        // own map.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertFalse(event.hasObservers())
        assertTrue(event.observerMap.isEmpty())
    }
}
