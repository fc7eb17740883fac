package app.translate

import app.base.BaseActivity
import app.ai.UnlockType
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.download.model.AdPlacement
import app.ai.UnlockManager
import app.base.BaseViewModel
import bus.EventBus
import app.browser.ads.MmkvStore
import app.download.model.AdPlacement as SceneEvent
import app.list.BindingViewHolder
import app.list.ItemStore
import app.locale.LanguageTables
import app.locale.TranslateManager
import com.tools.web.hi.browser.R
import speech.VoiceInputDialog
import app.ui.binding.IconItemBinding
import app.ui.binding.ImageTextBinding
import app.widget.DiffList
import app.widget.ObservableValue
import app.widget.SingleLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory

class TranslateViewModel : BaseViewModel() {
    companion object {
        /** What a conversation row runs when no action is set: nothing. */
        @JvmStatic
        fun emptyAction() = Unit

        /** After the retranslate unlock prompt: the unlock ad, whose scene's event runs retranslateLast again. */
        @JvmStatic
        @JvmName("translateItem\$lambda\$8\$lambda\$7")
        fun retranslateUnlock(base: BaseActivity<*, *>, viewModel: TranslateViewModel): Any {
            UnlockManager.showUnlockAd(base, UnlockType.TRANSLATE, { id -> viewModel.sceneId = id }, {})
            return Unit
        }

        /** The item's translation once the unlock completes (DelegatingInvoker kind 0). */
        @JvmStatic
        @JvmName("translateItem\$lambda\$6\$lambda\$4")
        fun translateAfterUnlock(viewModel: TranslateViewModel, item: BaseViewState): Any = viewModel.runItemTranslation(item)

        /** The same translation kept as the pending action for the scene's event (DelegatingInvoker's other kind). */
        @JvmStatic
        @JvmName("translateItem\$lambda\$6\$lambda\$5")
        fun translatePending(viewModel: TranslateViewModel, item: BaseViewState): Any = viewModel.runItemTranslation(item)

        /** After the unlock prompt: shows the unlock ad, and [item] is translated once its scene's event arrives. */
        @JvmStatic
        fun translateWithPending(base: BaseActivity<*, *>, viewModel: TranslateViewModel, item: BaseViewState) {
            UnlockManager.showUnlockAd(
                base,
                UnlockType.TRANSLATE,
                { id -> viewModel.sceneId = id },
                { viewModel.runItemTranslation(item) },
            )
            // The matching SceneEvent runs this once the unlock completes.
            viewModel.pendingAction = { viewModel.runItemTranslation(item) }
        }

        /** The text given for [lang] (null or empty for none) is translated while [base] is still shown. */
        @JvmStatic
        fun translateIfTextChanged(base: BaseActivity<*, *>, viewModel: TranslateViewModel, lang: String, text: String?) {
            if (!base.isFinishingOrDestroyed() && !text.isNullOrEmpty()) {
                viewModel.addTextItem(text, lang)
            }
        }

        /** The holder of a conversation row: translate rows for the item layouts, else the plain one. */
        @JvmStatic
        fun createViewHolderFor(binding: androidx.databinding.ViewDataBinding): androidx.recyclerview.widget.RecyclerView.ViewHolder =
            when (binding) {
                is ImageTextBinding -> TranslateViewHolder(binding, 1)
                is IconItemBinding -> TranslateViewHolder(binding, 0)
                else -> BindingViewHolder(binding)
            }

        /** The row layout of a conversation item: the user's side for DefaultViewState, else the other side. */
        @JvmStatic
        fun bindItemLayout(itemBinding: ItemBinding<*>, position: Int, item: BaseViewState) {
            itemBinding.set(1, if (item is DefaultViewState) R.layout.item_trans_chat_start else R.layout.item_trans_chat_end)
        }
    }

    // language state
    var sourceLang = TranslateManager.sourceLang
    var targetLang = TranslateManager.targetLang
    var sceneId: String? = null
        private set

    /** Keeps the unlock ad's scene id ([sceneId]), whose SceneEvent later runs the pending action. */
    @JvmName("assignSceneId")
    fun setSceneId(id: String) {
        sceneId = id
    }

    fun onSceneIdChanged(id: String) = setSceneId(id)

    fun applySceneIdFromString(id: String) = setSceneId(id)

    // ── Observable state ──
    val autoTranslateEnabled = ObservableValue(readSavedRate() != 0)
    val sourceLangState = ObservableValue(TranslateManager.getLangDisplayName(sourceLang))
    val targetLangState = ObservableValue(TranslateManager.getLangDisplayName(targetLang))
    val pendingFlag = SingleLiveEvent()
    val finishedFlag = SingleLiveEvent(false)
    var pendingAction: (() -> Unit)? = null
    val loadingState = ObservableValue<Boolean>()

    private fun readSavedRate(): Int = MmkvStore.getInt("cxvbdgxdfgxdfg3", 0)

    internal fun readAutoTranslateFlag(): Boolean = MmkvStore.getBoolean("VferQRjgzr", false)

    internal fun saveRateSetting(rate: Int) = MmkvStore.put(rate, "cxvbdgxdfgxdfg3")

    // conversation history
    val history = DiffList(ItemStore<BaseViewState>())
    fun clearHistory() = history.clear()
    /** The commands the conversation's views run on a click (the language lists, swap, clear, AI translation, microphones). */
    val actions = LazyFieldsHolder(this)
    // UI adapters: layout chosen by message side
    val itemAdapter = ItemBinding.of<BaseViewState> { itemBinding, _, item ->
        if (item is DefaultViewState) {
            itemBinding.set(1, R.layout.item_trans_chat_start)
        } else {
            itemBinding.set(1, R.layout.item_trans_chat_end)
        }
    }
    val viewHolderFactory: ViewHolderFactory = ViewHolderFactory { binding ->
        when (binding) {
            is ImageTextBinding -> TranslateViewHolder(binding, 1)
            is IconItemBinding -> TranslateViewHolder(binding, 0)
            else -> BindingViewHolder(binding)
        }
    }
    // state flow
    val stateFlow = ItemBindingDispatcher(this)

    /** Add a text message programmatically (used by speech recognition). */
    fun addTextItem(text: String?, lang: String) {
        if (!text.isNullOrEmpty()) {
            // Text in the source language becomes a DefaultViewState bound for the target. Text in
            // any other language becomes an AltViewState translated back to the source.
            val me = lang == sourceLang
            val item = if (me) DefaultViewState().apply {
                subtitle = lang
                description = targetLang
            } else AltViewState().apply {
                subtitle = lang
                description = sourceLang
            }
            item.label = text
            submitItem(item)
        }
    }

    override fun attachOwner(owner: LifecycleOwner) {
        super.attachOwner(owner)
        // Run the pending action once an event for the current scene arrives
        EventBus.get<SceneEvent>(SceneEvent::class.java.name).observe(owner) { event ->
            if ((event as SceneEvent).placement != sceneId) return@observe
            sceneId = null
            val action = pendingAction
            if (action != null) {
                action()
            } else {
                // With no pending action, the event resumes a retranslation started by
                // retranslateLast.
                retranslateLast()
            }
            // Cleared after running so a later event does not replay it.
            pendingAction = null
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        refreshState()
        onPageResumed()
    }

    fun onPageResumed() {}

    /** Sync local language state from TranslateManager. */
    fun refreshState() {
        val s = sourceLang
        val t = targetLang
        // Labels are reposted and the last entry retranslated only when TranslateManager's
        // languages differ from the cached pair.
        if (s != TranslateManager.sourceLang || t != TranslateManager.targetLang) {
            sourceLang = TranslateManager.sourceLang
            targetLang = TranslateManager.targetLang
            sourceLangState.postValue(TranslateManager.getLangDisplayName(sourceLang))
            targetLangState.postValue(TranslateManager.getLangDisplayName(targetLang))
            if (s != sourceLang || t != targetLang) retranslateLast()
        }
    }

    /** Signal that translation just finished. */
    internal fun markFinished() = finishedFlag.postValue(true)

    /** Swap source/target languages and persist. */
    fun persistLanguages() {
        // Only TranslateManager is swapped. The local fields catch up in refreshState, which then
        // retranslates the last entry.
        val s = sourceLang
        val t = targetLang
        TranslateManager.setSourceLang(t)
        TranslateManager.setTargetLang(s)
        TranslateManager.addRecentLang(t, true)
        TranslateManager.addRecentLang(s, false)
    }

    /** Re-translate last history entry if languages changed. */
    fun retranslateLast() {
        // Empty history means nothing to retranslate.
        val last = history.lastOrNull() as BaseViewState? ?: return
        // The destination is reset to the opposite side's language. The request runs only if that
        // actually changed it.
        val oldLang = last.description
        when (last) {
            is AltViewState -> last.description = sourceLang
            is DefaultViewState -> last.description = targetLang
        }
        if (last.description != oldLang) {
            val msg = last.label
            if (msg != null && msg.isNotEmpty()) {
                if (autoTranslateEnabled.value == true) {
                    // Without a credit, the unlock prompt is shown and nothing is queued. The ad
                    // stores sceneId, and the matching SceneEvent later calls retranslateLast.
                    if (!UnlockManager.hasCredit(UnlockType.TRANSLATE)) {
                        hostActivity()?.let { base ->
                            UnlockManager.showUnlockConfirm(base, UnlockType.TRANSLATE) { retranslateUnlock(base, this) }
                        }
                        last.description = oldLang
                        return
                    }
                }
                queueTranslation(last)
            }
        }
    }

    /** Submit a new text translation item. */
    fun submitItem(item: BaseViewState) {
        // With auto-translate on, a credit is required. Without one, the item is neither
        // translated nor added to history until unlocked.
        if (autoTranslateEnabled.value == true) {
            if (!UnlockManager.hasCredit(UnlockType.TRANSLATE)) {
                hostActivity()?.let { base ->
                    UnlockManager.showUnlockConfirm(base, UnlockType.TRANSLATE) { translateWithPending(base, this, item) }
                }
                return
            }
        }
        runItemTranslation(item)
    }

    /** Show voice input for the given language and add the recognized text. */
    fun loadTranslator(lang: String) {
        // Without a host activity, no dialog is shown.
        val base = hostActivity() ?: return
        val langInfo = LanguageTables.languages[lang]
        val dialog = VoiceInputDialog()
        val locale = langInfo?.speakLocale
        val name = langInfo?.label()
        // A language missing from the table leaves the dialog's own defaults.
        if (locale != null) dialog.language = locale
        if (name != null) dialog.languageName = name
        dialog.resultCallback = { text ->
            if (!base.isFinishingOrDestroyed() && text.isNotEmpty()) {
                addTextItem(text, lang)
            }
        }
        dialog.showSafely(base.supportFragmentManager)
    }

    private fun runItemTranslation(item: BaseViewState): Job =
        scope().launch(CoroutineExceptionHandler { _, _ -> loadingState.postValue(false) }) {
            sceneTranslate(this@TranslateViewModel, item)
        }

    private fun queueTranslation(item: BaseViewState) {
        scope().launch(CoroutineExceptionHandler { _, _ -> loadingState.postValue(false) }) {
            sceneRetranslate(this@TranslateViewModel, item)
        }
    }
}
