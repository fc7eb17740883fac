package utils

/** A toast the system shows. */
class PlainToast(settings: ToastSettings) : BaseToast(settings) {
    override fun show() {
        toast.show()
    }
}
