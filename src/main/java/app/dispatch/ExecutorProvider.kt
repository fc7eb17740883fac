package app.dispatch

import com.google.firebase.components.ComponentFactory as ComponentRegistrar2
import com.google.firebase.components.Qualified as QualifiedType
import com.google.firebase.components.ComponentContainer as CodecRequest
import app.coroutines.Coroutines
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import java.util.concurrent.Executor

/**
 * kind picks the qualified Executor to resolve and wrap as a coroutine dispatcher: 0 UiThread, 1
 * Background, 2 Lightweight, 3 Blocking. Any other value falls back to UiThread.
 */
class ExecutorProvider(@JvmField val kind: Int) : ComponentRegistrar2<Any> {
    override fun create(container: CodecRequest): Any = when (this.kind) {
        0 -> Coroutines.toDispatcher(container.get(QualifiedType(UiThread::class.java, Executor::class.java)))
        1 -> Coroutines.toDispatcher(container.get(QualifiedType(Background::class.java, Executor::class.java)))
        2 -> Coroutines.toDispatcher(container.get(QualifiedType(Lightweight::class.java, Executor::class.java)))
        3 -> Coroutines.toDispatcher(container.get(QualifiedType(Blocking::class.java, Executor::class.java)))
        else -> Coroutines.toDispatcher(container.get(QualifiedType(UiThread::class.java, Executor::class.java)))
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
        /**
         * Kind 4 takes the else branch, so this resolves the same UiThread executor as
         * uiThreadExecutor.
         */
        @JvmField
        val defaultExecutor = ExecutorProvider(4)
    }
}
