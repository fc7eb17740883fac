/*
 * Base dialog that inflates a view binding, sets its root as content, then runs the subclass hooks
 * in a fixed order: listeners first, then a lifecycle-bound observer on the event bus keyed by the
 * TaskInfo class name, then view setup, and last a back-press callback.
 */
package app.base

import bus.EventBus
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import app.download.model.TaskInfo
import app.translate.ObserverDispatcher
import androidx.activity.ComponentDialog
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<VB : ViewBinding>(context: Context) : ComponentDialog(context, 0) {
    protected lateinit var binding: VB

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    abstract fun setupViews()

    abstract fun setupListeners()

    /** This dialog, as the lifecycle its animations and observers follow. */
    fun lifecycleOwner(): LifecycleOwner = this

    /**
     * Final so subclasses cannot change this order, and binding is assigned before either hook
     * runs, so both hooks can read it.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(context)
        binding = inflateBinding(inflater)
        setContentView(binding.root)

        setupListeners()

        val bus = EventBus.get<Any?>(TaskInfo::class.java.getName())
        bus.observe(this, ObserverDispatcher(this, 11))

        setupViews()

        onBackPressedDispatcher.addCallback(DialogBackCallback(1))
    }
}
