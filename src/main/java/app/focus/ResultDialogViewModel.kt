package app.focus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

/**
 * The state of ResultDialogFragment: which notice it shows (0 is the camera-permission notice) and
 * the button the user pressed, 1 for close and 2 for confirm (the fragment dismisses on either and
 * runs onConfirm on 2).
 */
class ResultDialogViewModel : BaseViewModel() {
    /** The notice shown, set before the views are bound. */
    val tempView = MutableLiveData(0)

    private val model = MutableLiveData<Int>()

    fun showTempView(index: Int) {
        tempView.value = index
    }

    fun getModel(): LiveData<Int> = model

    /** The close button of the dialog layout. */
    fun onClose() {
        model.value = 1
    }

    /** The confirm button of the dialog layout. */
    fun onConfirm() {
        model.value = 2
    }
}
