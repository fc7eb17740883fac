/*
 * Builds coroutine dispatchers from Firebase's qualified executors: create looks up the Executor
 * registered under the annotation that kind selects and wraps it with asCoroutineDispatcher. Kinds
 * 1, 2 and 3 map to Background, Lightweight and Blocking, and any other value falls through to
 * UiThread. The companion keeps one shared instance per kind for use as component factories.
 */
package app.executors

import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.components.ComponentContainer

// Turns the qualified Firebase executor selected by kind into a coroutine dispatcher
class ExecutorProvider(@JvmField val kind: Int) : ComponentFactory<Any> {

    /**
     * Each call does a fresh lookup and wrap, so the container must already provide the qualified
     * executor.
     */
    override fun create(container: ComponentContainer): Any {
        return when (kind) {
            1 -> container.get(Qualified(Background::class.java, Executor::class.java)).asCoroutineDispatcher()
            2 -> container.get(Qualified(Lightweight::class.java, Executor::class.java)).asCoroutineDispatcher()
            3 -> container.get(Qualified(Blocking::class.java, Executor::class.java)).asCoroutineDispatcher()
            else -> container.get(Qualified(UiThread::class.java, Executor::class.java)).asCoroutineDispatcher()
        }
    }

    /**
     * uiFallback (0) and uiThread (4) both end in the else branch, so both produce the UiThread
     * dispatcher.
     */
    companion object {
        @JvmField
        val uiFallback = ExecutorProvider(0)

        @JvmField
        val background = ExecutorProvider(1)

        @JvmField
        val lightweight = ExecutorProvider(2)

        @JvmField
        val blocking = ExecutorProvider(3)

        @JvmField
        val uiThread = ExecutorProvider(4)
    }
}
