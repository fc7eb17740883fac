/*
 * Holds the state of a language selection list: the source and target languages, their display
 * labels, the list items and a search query. A caller first passes the current choices through
 * `sync`. Once the lifecycle reaches ON_CREATE, the view model observes `searchQuery`. Each change
 * goes through `handleSearchChanged`, which reloads the list at once for an empty query or after a
 * one-second debounce otherwise. Picking an entry in `onLanguageSelected` updates the active side,
 * saves it if `autoSave` is on, records it as recent and finishes the host activity.
 */
package app.translate

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.base.BaseViewModel
import app.core.TaskRunnable
import app.core2.CoroutineDispatchers
import app.coroutines.Coroutines
import app.widget.DiffList
import app.widget.ObservableValue
import app.list.ItemStore
import app.locale.LanguageEntry
import app.locale.TranslateManager
import app.browser.ads.ToastHelper
import com.tools.web.hi.browser.R
import me.tatarka.bindingcollectionadapter2.ItemBinding

class TranslateViewModel3 : BaseViewModel() {

    companion object {
        /** [refreshLabels] of [viewModel], as the language toggle calls it. */
        @JvmStatic
        fun refreshLabelsStatic(viewModel: TranslateViewModel3) = viewModel.refreshLabels()

        /** The language list's search text changed ([query]; null counts as empty). */
        @JvmStatic
        fun onSearchChanged(viewModel: TranslateViewModel3, query: String?) = viewModel.handleSearchChanged(query ?: "")

        /**
         * Maps each row to its layout under binding variable id 1. Items of any other type get no
         * layout from this method.
         */
        @JvmStatic
        fun bindItem(
            itemBinding: ItemBinding<*>,
            i: Int,
            item: BaseViewModel
        ) {
            when (item) {
                is HighlightedItem -> {
                    itemBinding.set(1, R.layout.item_lang_sel_content)
                }

                is SectionHeaderItem -> {
                    itemBinding.set(1, R.layout.item_lang_sel_header)
                }
            }
        }
    }

    val progress = ObservableValue(0)
    val loading = ObservableValue(false)
    val mainHandler = Handler(Looper.getMainLooper())
    var lastQuery: String? = null

    /**
     * Initial values come from `TranslateManager` when the view model is created. `sync` can
     * replace them later.
     */
    var sourceLang = TranslateManager.sourceLang
    var targetLang = TranslateManager.targetLang
    var autoSave = true

    var sourceSelected = ObservableValue(true)// sourceSelected toggle
    val sourceName = ObservableValue(sourceLang)
    val sourceLabel = ObservableValue(TranslateManager.getLangDisplayName(sourceLang))
    val targetLabel = ObservableValue(TranslateManager.getLangDisplayName(targetLang))

    val languageList = DiffList(ItemStore())
    val languageAdapter = ItemBinding.of<BaseViewModel> { itemBinding, position, item -> bindItem(itemBinding, position, item) }
    val searchQuery = ObservableValue("")
    /**
     * `sourceName` takes the language of whichever side is being edited: `fL` when
     * `sourceSelected` is true, otherwise `tL`.
     */
    fun sync(sourceSelected: Boolean, fL: String, tL: String, autoSaveEnabled: Boolean) {
        this.sourceSelected.l(sourceSelected)
        sourceLang = fL
        targetLang = tL
        autoSave = autoSaveEnabled
        sourceName.l(if (sourceSelected) fL else tL)
    }
    /**
     * Posted with a one-second delay by `handleSearchChanged`. Earlier posts are removed first, so
     * only the last change within the second runs it.
     */
    private val searchDebounce = TaskRunnable(this, 2)
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        if (event == Lifecycle.Event.ON_CREATE) {
            // The query observer is registered with the lifecycle's source as owner, and only on
            // ON_CREATE.
            searchQuery.observe(source) { query ->
                handleSearchChanged(query)
            }
        }
    }

    fun refreshLabels() {
        sourceLabel.l(TranslateManager.getLangDisplayName(sourceLang))
        targetLabel.l(TranslateManager.getLangDisplayName(targetLang))
    }


    fun saveLanguages() {
        // With `autoSave` off, a selection changes only this object's fields and is not written to
        // `TranslateManager`.
        if (autoSave) {
            TranslateManager.setSourceLang(sourceLang)
            TranslateManager.setTargetLang(targetLang)
        }
    }
    fun translate() {
        // The reload runs `LanguageList` on the IO dispatcher in `ToastHelper.appScope`, not in a
        // scope tied to this view model.
        Coroutines.launch(
            ToastHelper.appScope,
            CoroutineDispatchers.io,
            null,
            LanguageList(this, null),
            2
        )
    }

    fun onLanguageSelected(item: LanguageEntry) {
        // Without a host activity, the selection is ignored entirely and no language changes.
        if(hostActivity == null) return
        if (sourceSelected.value as Boolean) {
            sourceLang = item.id
            saveLanguages()
        } else {
            targetLang = item.id
            saveLanguages()
        }
        // The recent entry records whether the pick was for the source side or the target side.
        TranslateManager.addRecentLang(item.id, sourceSelected.value as Boolean)
        hostActivity?.finish()
    }

    val listener = TransToggleState(this)

    // An empty query reloads at once; other input waits a second before reloading.
    fun handleSearchChanged(query: String) {
        // Reads `searchQuery.value`, not the `query` argument, and skips values equal to the last
        // one handled. For example, typing "fr" after an empty query stores "fr" and posts the
        // reload for 1000 ms later. Typing "fre" within that second replaces that post.
        if (lastQuery == searchQuery.value) return
        lastQuery = searchQuery.value
        if ((searchQuery.value as String).isEmpty()) {
            translate()
        } else {
            mainHandler.removeCallbacks(searchDebounce)
            mainHandler.postDelayed(searchDebounce, 1000)
        }
    }

}
