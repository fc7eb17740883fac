package app.media3

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A coroutine body compiled as a Java class runs when launched the way the app's callers launch
 * one (Lb.G_2.x with both optional arguments left to their defaults), and reads the shared ref
 * when it runs, not when it is built.
 */
class CoroutineBodyLaunchTest {
    @Test
    fun launchedBodyHandsTheCurrentValueToItsAction() {
        val ref = Ref.ObjectRef<Any?>()
        val seen = ArrayList<Any?>()
        val body = InvokeCoroutine({ value: Any? -> seen.add(value); Unit }, ref, null)
        ref.element = "after build"

        val job = Lb.G_2.x(CoroutineScope(Dispatchers.Unconfined), null, null, body, 3)
        runBlocking { job.join() }

        assertEquals(listOf("after build"), seen)
    }
}
