package app.download.model

import app.browser.ads.MmkvStore
import java.io.Serializable

class ResourceLink(val fileName: String, val url: String) : Serializable {
    companion object {
        // Runs once when the class is loaded.
        init {
            // KEY_FIRST_DOWNLOAD becomes true the first time ResourceLink is initialized in the
            // process.
            MmkvStore.put(true, "KEY_FIRST_DOWNLOAD")
        }
    }
}
