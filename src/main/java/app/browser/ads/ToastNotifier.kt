package app.browser.ads

/** Short toasts from code that has no context at hand (Java callers). */
object ToastNotifier {
    @JvmStatic
    fun toastRes(res: Int) = ToastHelper.toastRes(res)
}
