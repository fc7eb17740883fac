package app.weather

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.ui.binding.WeatherBottomSheetBinding
import app.util.setSafeClick
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A modal bottom sheet fragment that is expanded as soon as it starts.
 */
class WeatherBottomSheetFragment :
    BaseDialogFragment<WeatherBottomSheetBinding, DefaultViewModel>() {
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[DefaultViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WeatherBottomSheetBinding {
        // Inflated without the container, so the layout has no parent params.
        return WeatherBottomSheetBinding.inflate(inflater)
    }

    override fun bindViews() {
        val binding = binding as WeatherBottomSheetBinding
        binding.tvOpen.setSafeClick {
            // Dismisses even when no listener is set.
            listener2?.invoke()
            dismiss() // Close the bottom sheet when opening the app
        }
        binding.closeButton.setOnClickListener { }
    }

    override fun initObservers() {

    }

    override fun onStart() {
        super.onStart()
        // The parent of this fragment's view is the bottom sheet; expand it
        val bottomSheet = view?.parent as? View
        // Throws if the view is null or its parent is not a View.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // Opens fully on start instead of the default collapsed height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Optional; a null listener just skips the open action.
     */
    var listener2: (() -> Any?)? = null
}
