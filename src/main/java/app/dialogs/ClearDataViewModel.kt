/*
 * Holds the observable state for a clear-data dialog: a formatted title, loading and finished
 * flags, two clear options, a LiveData event and a CollectConsumer instance.
 */
package app.dialogs

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.browser.ads.MmkvStore
import app.util2.AppUtils
import app.widget.ObservableValue

internal class ClearDataViewModel : BaseViewModel() {
    val title = ObservableValue(AppUtils.getApp().getString(2131952620, AppUtils.getApp().getString(2131953327)))

    val loading = ObservableValue(false)

    /**
     * Seeded once at construction from the stored flag, or false if it is absent. Later changes to
     * the store are not picked up.
     */
    val clearHistory = ObservableValue(MmkvStore.getBoolean("clear_browser_records_key", false))

    val clearCache = ObservableValue(MmkvStore.getBoolean("clear_browser_records_key", false))

    val finished = ObservableValue(false)

    val clearEvent = MutableLiveData<Boolean>()

    val repository = CollectConsumer()
}
