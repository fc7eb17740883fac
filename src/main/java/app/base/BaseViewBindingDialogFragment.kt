/*
 * Base dialog fragment that inflates a binding for each view, creates its view model once the view
 * exists, and registers that view model as a lifecycle observer before subclass setup runs. The
 * binding exists only between onCreateView and onDestroyView. A listener passed to
 * setDismissListener is called after the dialog is dismissed. While the view lives, the fragment
 * also observes the event bus keyed by the TaskInfo class name, tied to viewLifecycleOwner so the
 * observer ends with the view.
 */
package app.base

import bus.EventBus
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import app.dialog.DialogHost
import app.download.model.TaskInfo
import app.launcher.ActivityLauncher
import app.launcher.ResultProtocol
import app.translate.ObserverDispatcher
import app.translate.WindowInsetsListener
import G0.u_2
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.app.AppCompatDialog

abstract class BaseViewBindingDialogFragment<VB : u_2, VM : ViewModel> : AppCompatDialogFragment(), DialogHost {

    private var _binding: VB? = null
    /**
     * Throws NullPointerException outside the view's lifetime, because onDestroyView clears
     * _binding.
     */
    protected val binding: VB
        get() = _binding!!

    private var _dismissListener: WindowInsetsListener? = null

    lateinit var viewModel: VM
        protected set

    /**
     * Lazy, so requireActivity runs only when a ResultProtocol view model needs the launcher,
     * which is after the fragment is attached.
     */
    private val lazyComponent = lazy { ActivityLauncher(requireActivity()) }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun createViewModel(): VM

    abstract fun setupViews()

    final override fun onCancel(dialog: DialogInterface) {}

    final override fun setDismissListener(listener: WindowInsetsListener) {
        _dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132017464)
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before the binding calls below, which are handed this view model.
        viewModel = createViewModel()
        lifecycle.addObserver(viewModel as LifecycleObserver)

        (viewModel as? ResultProtocol)?.let { protocol ->
            val holder = lazyComponent.value
            holder.observe(protocol)
        }

        binding.O(1, viewModel)
        binding.M(this)

        setupViews()

        val bus = EventBus.get<Any?>(TaskInfo::class.java.getName())
        bus.observe(viewLifecycleOwner, ObserverDispatcher(this, 12))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _dismissListener?.onDismissed(this)
    }

    override fun onStart() {
        super.onStart()
        val isAppCompatDialog = dialog is AppCompatDialog
        view
    }
}
