package app.web

/**
 * Makes the parts of a page's controller on first use: kind 0 the script injector, kind 1 the
 * web view client that injects with it.
 */
class WebViewLazyFactory(private val controller: WebViewController, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> WebViewInjector()
        else -> VideoWebViewClient(controller.dialogLazy.value as WebViewInjector)
    }
}
