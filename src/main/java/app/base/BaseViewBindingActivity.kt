package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import app.download.model.TaskInfo
import app.translate.ObserverDispatcher
import androidx.activity.ComponentDialog
import F.h_2
import androidx.viewbinding.ViewBinding

/**
 * onCreate is final, so subclasses customise startup only through the three abstract hooks.
 */
abstract class BaseViewBindingActivity(context: Context) : ComponentDialog(context, 0) {
    protected lateinit var binding: ViewBinding

    abstract fun inflateBinding(inflater: LayoutInflater): ViewBinding

    abstract fun setupViews()

    abstract fun setupListeners()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(context)
        // binding is lateinit, so no hook may run before this assignment.
        binding = inflateBinding(inflater)
        setContentView(binding.root)

        setupListeners()

        val bus = h_2.j(TaskInfo::class.java.getName())
        bus.a(this, ObserverDispatcher(this, 11))

        setupViews()

        b().a(DialogBackCallback(1))
    }
}
