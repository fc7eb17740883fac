/*
 * Turns one of the Firebase container's qualified Executor instances into a coroutine dispatcher,
 * as a component factory whose integer kind picks the executor. The companion keeps one shared
 * factory per kind, so registrations can reuse them instead of constructing new ones.
 */
package app.dispatch

import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.components.ComponentContainer
import app.coroutines.Coroutines
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import java.util.concurrent.Executor

class ExecutorProvider(@JvmField val kind: Int) : ComponentFactory<Any> {
    /**
     * Kinds 0 to 3 select the UiThread, Background, Lightweight and Blocking executors. Any other
     * value, such as the 4 held by defaultExecutor, falls back to the UiThread executor, so
     * defaultExecutor yields the same kind of dispatcher as uiThreadExecutor.
     */
    override fun create(container: ComponentContainer): Any = when (this.kind) {
        0 -> Coroutines.toDispatcher(container.get(Qualified(UiThread::class.java, Executor::class.java)))
        1 -> Coroutines.toDispatcher(container.get(Qualified(Background::class.java, Executor::class.java)))
        2 -> Coroutines.toDispatcher(container.get(Qualified(Lightweight::class.java, Executor::class.java)))
        3 -> Coroutines.toDispatcher(container.get(Qualified(Blocking::class.java, Executor::class.java)))
        else -> Coroutines.toDispatcher(container.get(Qualified(UiThread::class.java, Executor::class.java)))
    }

    companion object {
        @JvmField
        val uiThreadExecutor = ExecutorProvider(0)
        @JvmField
        val backgroundExecutor = ExecutorProvider(1)
        @JvmField
        val lightweightExecutor = ExecutorProvider(2)
        @JvmField
        val blockingExecutor = ExecutorProvider(3)
        @JvmField
        val defaultExecutor = ExecutorProvider(4)
    }
}
