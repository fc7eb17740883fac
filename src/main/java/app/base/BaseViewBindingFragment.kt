/*
 * Base fragment that keeps its binding across view recreation: if a binding already exists, its
 * root is detached from the old parent and returned instead of inflating a new one. On a fresh
 * binding, onViewCreated creates the view model, hooks it to the lifecycle and the launcher, gives
 * it a back action that forwards to the activity's back dispatcher, and runs initView and
 * setupViews. On a reused binding it only registers again. setupObservers runs for every view.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.launcher.ActivityLauncher
import G0.u_2

abstract class BaseViewBindingFragment<VB : u_2, VM : BaseViewModel> : Fragment(),
    LifecycleEventObserver {

    private val start = System.currentTimeMillis()

    private var binding: VB? = null
    /** The binding for subclasses: null before the first view and after the fragment is gone. */
    val _binding: VB? get() = binding
    protected var isBindingNew = true

    lateinit var viewModel: VM

    /** The view model in the call form the subclasses use. */
    @JvmName("requireViewModel")
    fun getViewModel(): VM = viewModel

    /**
     * Kind 1 of FragmentLambda builds an ActivityLauncher from the attached activity; the lazy
     * keeps that single launcher for the fragment's lifetime.
     */
    private val lazyComponent = lazy(FragmentLambda(this, 1))

    abstract fun inflateBinding(inflater: LayoutInflater): VB
    abstract fun createViewModel(): VM

    open fun isViewReusable(): Boolean = false

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With the fragment not added to an activity, no view is created.
        if (!isAdded) {
            return null
        }

        // A retained binding is reused; its root is detached from the previous parent first.
        val existing = binding
        if (existing != null) {
            isBindingNew = false
            val root = existing.root
            (root?.parent as? ViewGroup)?.removeView(root)
            return root
        }

        isBindingNew = true
        val vb = inflateBinding(inflater)
        binding = vb
        return vb.root
    }

    abstract fun setupViews()

    abstract fun setupObservers()

    abstract fun initView(view: View)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isBindingNew is set in onCreateView. On a reused binding, viewModel is already assigned,
        // so createViewModel and the init hooks are skipped.
        if (isBindingNew) {
            viewModel = createViewModel()
            lifecycle.addObserver(viewModel)

            (lazyComponent.value as ActivityLauncher).observe(viewModel)

            binding!!.O(1, viewModel)
            binding!!.M(viewLifecycleOwner)

            viewModel.stateHolder.let { holder ->
                holder.backAction = BindingState(0, FragmentLambda(this, 0))
            }

            initView(view)
            setupViews()
        } else {
            lifecycle.addObserver(viewModel)
            (lazyComponent.value as ActivityLauncher).observe(viewModel)

            binding!!.O(1, viewModel)
            binding!!.M(viewLifecycleOwner)
        }

        setupObservers()
        // Added for each view lifecycle and removed in onDestroyView, so the fragment stops
        // receiving events from a destroyed view.
        viewLifecycleOwner.lifecycle.addObserver(this)
    }

    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity
            }
            Lifecycle.Event.ON_PAUSE -> {
                activity
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.P()
        binding!!.M(null)
        viewLifecycleOwner.lifecycle.removeObserver(this)
    }
}
