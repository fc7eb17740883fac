package app.sheets

import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that shows a native ad under its content. */
open class AdBottomSheet : BottomSheetDialogFragment() {
    @JvmField
    var nativeAd: NativeAd? = null

    @JvmField
    var binding: ViewBinding? = null

    /** Dismisses the sheet; [allowStateLoss] lets it close after the state was saved. */
    fun close(allowStateLoss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
