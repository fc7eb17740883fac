/*
 * Base for bottom-sheet dialogs whose views come from a binding and whose state lives in a view
 * model. onCreateView stores the binding returned by createBinding, and onDestroyView clears it
 * again. onViewCreated then creates the view model, registers it with the lifecycle and hands it
 * to data-binding layouts. After that it calls bindViews, subscribes to TaskInfo events and
 * finally calls initObservers. showSafely adds the dialog without calling show. Every dismiss is
 * passed on to listener.
 */
package app.base

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.browser.ads.DefaultBrowserHelper
import app.download.model.TaskInfo
import app.launcher.ActivityLauncher
import app.report.menu.ViewActionRunnable
import app.translate.ActionRunner
import app.translate.ObserverDispatcher
import app.translate.WindowInsetsListener
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import callbacks.DismissListener
import callbacks.FragmentCallbacks
import bus.EventBus
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseDialogFragment <VB: ViewBinding, VM: BaseViewModel> : BottomSheetDialogFragment(), FragmentCallbacks {
    /** The binding between onCreateView and onDestroyView. */
    private var viewBinding: ViewBinding? = null

    /** The binding as the dialog's binding type, as its subclasses read it. */
    @Suppress("UNCHECKED_CAST")
    val binding: VB
        get() = viewBinding as VB

    /**
     * Gets onDismissed with this fragment on each dismiss, whether it was set directly or through
     * setCallback.
     */
    @JvmField
    var listener: DismissListener? = null
    /**
     * Built on first use, which happens in onViewCreated, where it is given the view model to
     * observe.
     */
    private val viewModelBinder by lazy(ActionRunner(this, 26))

    final override fun setCallback(callback: WindowInsetsListener?) {
        listener = callback
    }

    /** The view model from [createViewModel], as the subclass's view model type. */
    @get:JvmName("viewModelValue")
    lateinit var viewModel: VM

    fun getViewModel(): VM = viewModel
    open fun onReady() {}
    /** The dialog's view model. Dialogs give it here or as [provideViewModel]. */
    open fun createViewModel(): BaseViewModel = provideViewModel()
    /**
     * The default throws, so a dialog must override createViewModel or provideViewModel; otherwise
     * onViewCreated fails with an IllegalStateException naming the class.
     */
    open fun provideViewModel(): BaseViewModel =
        throw IllegalStateException(javaClass.name + " gives no view model")
    /** The dialog's binding. Dialogs give it here or as [inflateBinding]. */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = inflateBinding(inflater, container)
    /**
     * As with the view model, a dialog that overrides neither binding method makes onCreateView
     * throw.
     */
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        throw IllegalStateException(javaClass.name + " gives no binding")
    open fun initObservers() {}
    abstract fun bindViews()
    open fun onFragmentResult(requestCode: Int, resultCode: Int) {}

    /**
     * Resets the dialog's shown state through reflection and adds it with a state-loss tolerant commit.
     */
    open fun showSafely(manager: FragmentManager) {
        // Setting mDismissed to false lets an instance that was dismissed before be shown again.
        // Each field is set in its own try, so a missing or inaccessible field only skips that
        // step.
        try {
            val field = DialogFragment::class.java.getDeclaredField("mDismissed")
            field.isAccessible = true
            field[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (ignored: Throwable) {
        }
        try {
            // Marks the dialog as shown by itself, as DialogFragment.show does before it adds the
            // fragment.
            val field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            field.isAccessible = true
            field[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (ignored: Throwable) {
        }
        try {
            // commitAllowingStateLoss still adds the dialog after the host has saved its state,
            // where commit would throw. Any failure is swallowed, so showSafely never throws.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ignored: Throwable) {
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only role request codes reach onFragmentResult, and the result Intent is not passed on.
        if (DefaultBrowserHelper.isRoleRequestCode(requestCode)) {
            onFragmentResult(requestCode, resultCode)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, 2132017463)
    }

    /**
     * This override is final, so subclasses supply their layout through createBinding.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = createBinding(inflater, container)
        this.viewBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is gone, binding must not be read until onCreateView runs again.
        viewBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (listener != null) {
            listener!!.onDismissed(this)
        }
    }

    @JvmField
    var isPaused = false
    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    /**
     * Makes the sheet container wrap its content.
     */
    override fun onStart() {
        // runCatching also covers super.onStart, so any failure there or below is swallowed. The
        // height change applies only when the dialog is a BottomSheetDialog with a delegate.
        runCatching {
            super.onStart()
            val sheetDialog = dialog
            var sheetView: View? = null
            val host = if (sheetDialog is BottomSheetDialog) {
                sheetDialog
            } else {
                null
            }
            if (host != null) {
                sheetView = host.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            }
            sheetView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val rootView = view
            rootView?.post(ViewActionRunnable(rootView, 4))
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is made only after onCreateView has stored the binding, so setVariable
        // below reaches the layout.
        @Suppress("UNCHECKED_CAST")
        viewModel = createViewModel() as VM
        lifecycle.addObserver(viewModel)
        // Data-binding layouts get the view model as variable 1 and this fragment as owner.
        (viewBinding as? ViewDataBinding)?.setVariable(1, viewModel)
        (viewBinding as? ViewDataBinding)?.lifecycleOwner = this
        (viewModelBinder as ActivityLauncher).observe(viewModel)
        bindViews()
        // Follows TaskInfo events posted under the class's full name, for as long as this
        // fragment's lifecycle is active.
        EventBus.get<TaskInfo>(TaskInfo::class.java.name).observe(this, ObserverDispatcher(this, 10))
        // Runs last, after bindViews has set up the views.
        initObservers()
    }
}
