/*
 * Drives an AI chat screen: it fills a diffed item list with a welcome header and example prompts
 * for the current category, takes typed or spoken drafts, sends them to the conversation service
 * and appends replies, retry rows, limit tips or system messages. All list changes go through
 * items. The typing row and the retry row are toggled by setters that ignore repeated values, so
 * neither is added twice. The last sent message is kept in pendingItem so a retry or cancelLimit
 * can resend it. sessionId carries the server token from one successful reply into the next
 * request, and title and subtitle keep their defaults until loadWelcome runs.
 */
package app.ai

import android.graphics.drawable.Drawable

import androidx.core.text.buildSpannedString
import androidx.recyclerview.widget.RecyclerView

import app.background.EventReporter
import app.base.BaseActivity
import app.base.BaseViewModel
import app.data.remote.RequestHelper
import app.data.remote.SceneRequest
import app.ui.binding.ButtonPairBindingBase as ChatItemBinding
import app.decoration.VerticalSpacingStrategy
import app.list.BindingViewHolder
import app.ai.LoadingViewHolder as ChatItemViewHolder
import app.ai.SpannedTextItem as ExampleItem
import app.ai.ClickableTextItem as TipItem
import app.ai.HeaderItem as WelcomeItem
import app.ai.UnlockType as AiFeature
import app.list.ItemStore as ItemDiffCallback
import app.page.load.ErrorHandler
import app.settings.AppSettings
import theme.ThemeKey
import theme.ThemeRegistry
import app.text.setClickableSpan as highlight
import app.widget.DiffList
import app.widget.ObservableValue
import app.widget.SingleLiveEvent
import com.tools.web.hi.browser.R

import speech.VoiceInputDialog

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChatViewModel : BaseViewModel() {

    // region ==================== Entrance Facet ====================

    /** 当前分类标识（决定头部文案和营销话术） */
    var categoryCode: Int = 20

    /** 分类 -> 营销配置 */
    private fun resolveCategory(): ChatCategory = when (categoryCode) {
        // Codes 20, 21 and 30 to 33 each pick their own category; any other code falls back to the
        // tarot one, e.g. 99 gives TarotCategory.
        20 -> TarotCategory
        21 -> HoroCategory
        30 -> PolishCategory
        31 -> ExpandCategory
        32 -> AbbrCategory
        33 -> ContiCategory
        else -> TarotCategory
    }

    /** 顶部标题 */
    val title = ObservableValue("")

    /** 顶部图标 */
    val subtitle = ObservableValue<Drawable?>()

    /** 当前分类 */
    val category = ObservableValue(resolveCategory())

    // endregion

    // region ==================== Interaction Facet ====================

    /** 输入框草稿 */
    val draftText = ObservableValue("")

    /**
     * Starts false; sendingFlag returns this same instance, so both names observe one object.
     */
    val isSending = SingleLiveEvent(false)

    /** [isSending] under the name the send control uses. */
    val sendingFlag: SingleLiveEvent get() = isSending

    /**
     * Read from AppSettings once, when the view model is constructed.
     */
    val icon = ObservableValue(AppSettings.chatIconEnabled())

    /** 是否达到限制 */
    val isLimitHit = SingleLiveEvent(false)

    /** 是否已展示系统提示消息（之后拦截发送） */
    val isError = SingleLiveEvent(false)

    /** 触发限制弹窗事件 */
    val limitEvent = SingleLiveEvent()

    /** 滚动到底部事件 */
    val isTyping = SingleLiveEvent(false)

    /** 是否展示打字中动画 */
    val isChatVisible = androidx.lifecycle.MutableLiveData<Boolean>()

    // endregion

    // region ==================== Array Facet ====================

    /** 列表数据 */
    val items = DiffList(ItemDiffCallback())

    // endregion

    // region ==================== Distribution Facet ====================

    /** 事件回调 */
    val actionsCallback = ChatActions(this)

    /** 列表项绑定 */
    val adapter = me.tatarka.bindingcollectionadapter2.ItemBinding.of<ChatItem> { itemBinding, position, item -> bindItem(itemBinding, position, item) }

    /** 列表间距 */
    val spacing: androidx.recyclerview.widget.RecyclerView.ItemDecoration = VerticalSpacingStrategy(25)

    // endregion

    // region ==================== Controls Facet ====================

    /** 打字中动画项 */
    private val initState = InitState()

    /** 最近一次发送的消息 */
    private var pendingItem: PendingItem? = null

    /** 重试项是否隐藏 */
    private var isActive = true

    /** 请求失败时的重试项 */
    private val leftItem by lazy { createQuickItem() }

    /** 次数用尽时的提示项 */
    private val rightItem by lazy { createTipItemFor() }

    /** 当前会话token */
    var sessionId: String? = null

    // endregion

    // region ==================== Trigger Facet ====================

    /** 触发列表滚动到底部 */
    internal fun scrollToBottom() {
        // Called after each row is appended at the end of the list, so the newest row comes into
        // view.
        isTyping.k(true)
    }

    /** 更新打字动画 */
    internal fun setChatVisibleInternal(e: Boolean) {
        // Returns early on an unchanged value, so the typing row is never added twice.
        // isChatVisible starts with no value, so a first call with false still stores false and
        // removes nothing.
        if (isChatVisible.value == e) return
        isChatVisible.setValue(e)
        if (e) {
            // Appended last, so the typing row sits below the message that was just sent.
            items.add(initState)
            scrollToBottom()
        } else {
            items.remove(initState)
        }
    }

    /** 更新重试项显示 */
    internal fun setPanelVisibleInternal(e: Boolean) {
        // Here true means the retry row is absent. isActive starts true, so a first call with true
        // does nothing and a first call with false adds the row.
        if (isActive == e) return
        isActive = e
        if (e) {
            items.remove(leftItem)
        } else {
            items.add(leftItem)
            scrollToBottom()
        }
    }

    /** 创建通用系统消息 */
    private fun createSystemMessageItem(): MessageItem {
        // Each call builds a new row from the ai_error_message string, unlike the shared lazy
        // retry and limit rows.
        val text = requireContext().getString(R.string.ai_error_message)
        return MessageItem().apply {
            this.text = buildSpannedString { append(text) }
        }
    }

    /** 是否需要拦截发送 */
    private fun shouldBlockSend(): Boolean {
        // The three conditions are tested in order and any one of them blocks: isLimitHit, then
        // isError, then missing UnlockManager credit for AiFeature.CHAT.
        return when {
            isLimitHit.d() == true -> true
            isError.d() == true -> true
            !UnlockManager.hasCredit(AiFeature.CHAT) -> true
            else -> false
        }
    }

    /** 创建重试项 */
    private fun createQuickItem(): TipItem {
        // Built once through the lazy leftItem, so the same instance is added and removed by
        // identity. Its action resends the last pending message.
        val item = TipItem(this) { resendPending() }
        item.title = requireContext().getString(2131951620)
        item.actionText = requireContext().getString(2131951621)
        return item
    }

    /** 创建次数用尽提示项 */
    private fun createTipItemFor(): TipItem {
        // Built once through the lazy rightItem. Its action only raises limitEvent, and
        // cancelLimit removes this same instance.
        val item = TipItem(this) { emitLimitEvent() }
        item.title = buildSpannedString { append(requireContext().getString(2131951618)) }
        item.actionText = requireContext().getString(2131951619)
        return item
    }

    /** 按列表项类型选择布局 */
    private fun bindItem(itemBinding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>, position: Int, item: ChatItem) {
        // Delegates to the companion function, so the layout choice lives in one place.
        bindItemLayout(itemBinding, position, item)
    }

    /** 根据绑定类型创建 ViewHolder */
    fun createViewHolder(binding: androidx.databinding.ViewDataBinding): RecyclerView.ViewHolder {
        // ChatItemBinding bindings get ChatItemViewHolder; every other binding gets the generic
        // BindingViewHolder.
        return if (binding is ChatItemBinding) ChatItemViewHolder(binding) else BindingViewHolder(binding)
    }

    // endregion

    // region ==================== Router Facet ====================

    /** 加载欢迎区域和示例问题 */
    fun loadWelcome(): Job = coroutineScope.launch {
        // The list is cleared first, so calling loadWelcome again replaces the rows instead of
        // appending to them.
        items.clear()
        // The category is resolved from categoryCode when the coroutine runs, so categoryCode must
        // be set before loadWelcome is called.
        val current = resolveCategory()
        category.k(current)
        title.k(requireContext().getString(current.title))
        subtitle.k(requireContext().getDrawable(current.icon))
        val welcome = WelcomeItem()
        welcome.headline = requireContext().getString(current.headline)
        welcome.description = requireContext().getString(current.description)
        welcome.headerImage = requireContext().getDrawable(current.headerImage)
        welcome.backgroundImage = requireContext().getDrawable(current.backgroundImage)
        // One example row per resource in current.examples, placed in order after the header; e.g.
        // three examples give a four-row list.
        val examples = current.examples.map { res ->
            val example = ExampleItem(this@ChatViewModel)
            example.text = buildSpannedString {
                val string = requireContext().getString(res)
                append(string)
                val color = requireContext().getColor(2131100742)
                // A tap on the highlighted span copies the example's whole text into draftText. It
                // does not send it.
                highlight(string, false, color) { draftText.k(this@buildSpannedString.toString()) }
            }
            example
        }
        items.setItems(listOf(welcome, *examples.toTypedArray()), false)
    }

    /** 提交输入内容 */
    fun submitText(text: String?) {
        // Null or empty text is dropped without any event. Text made only of spaces is not empty
        // and passes.
        if (text.isNullOrEmpty()) return
        // When sending is blocked, only limitEvent fires and the draft is kept, because draftText
        // is cleared only further down in sendUserMessage.
        if (shouldBlockSend()) {
            limitEvent.l(Unit)
            return
        }
        sendUserMessage(text)
    }

    /** 发送 chat */
    private fun sendUserMessage(text: String) {
        // Each send replaces pendingItem, so a retry or cancelLimit always targets the newest
        // message.
        pendingItem = PendingItem().apply {
            sending = ObservableValue(false)
            this.text = text
        }
        // 新增待发送
        items.add(pendingItem!!)
        scrollToBottom()
        // 清空文本
        draftText.k("")
        // The draft is cleared before the request starts, so a failed send leaves the text only in
        // the pending row.
        sendPendingItem(pendingItem!!)
    }

    /** 重新发送 */
    private fun resendPending() {
        // Stops when there is no pending message or when msg.sending.d() is true. The success
        // branch of sendPendingItem is the only place that passes true to sending.
        val msg = pendingItem ?: return
        if (msg.sending.d()) return
        sendPendingItem(msg)
    }

    /** 发送消息 */
    fun sendPendingItem(sendItem: PendingItem): Job = coroutineScope.launch(ErrorHandler(this)) {
        // 显示打字动画
        setChatVisibleInternal(true)
        // 隐藏重试项
        setPanelVisibleInternal(true)
        // 网络请求
        val jsonMap = SceneRequest()
        jsonMap.text = sendItem.text
        jsonMap.scene = categoryCode
        // Null on the first message. After that it holds the token from the last successful reply.
        jsonMap.token = sessionId
        // An exception from this call ends the coroutine through ErrorHandler(this), and none of
        // the steps below run.
        val resp = RequestHelper.getService().conversation(jsonMap)
        // 隐藏打字动画
        setChatVisibleInternal(false)
        // A reply without data ends the send with the typing row hidden and no retry row shown.
        val conversation = resp.data ?: return@launch
        // Branches are checked in order, so achieveFree == 1 wins even if success is also 1; e.g.
        // achieveFree 0, achieveLimit 0 and success 1 takes the success path.
        when {
            conversation.achieveFree == 1 -> {
                // 展示次数用尽提示
                isLimitHit.k(true)
                // The limit tip added here is removed only by cancelLimit.
                items.add(rightItem)
                // Analytics: AI 次数告罄
                when (categoryCode) {
                    20 -> EventReporter.trackEventWithArg("HB_AI_limit_hit", "tarot")
                    21 -> EventReporter.trackEventWithArg("HB_AI_limit_hit", "horo")
                    30 -> EventReporter.trackEventWithArg("HB_AI_limit_hit", "polish")
                    31 -> EventReporter.trackEventWithArg("HB_AI_limit_hit", "expand")
                    32 -> EventReporter.trackEventWithArg("HB_AI_limit_hit", "abbr")
                    33 -> EventReporter.trackEventWithArg("HB_AI_limit_hit", "conti")
                }
                scrollToBottom()
            }

            // This branch feeds the isError check that shouldBlockSend applies to later submits.
            conversation.achieveLimit == 1 -> {
                // 展示系统消息
                isError.k(true)
                items.add(createSystemMessageItem())
                scrollToBottom()
            }

            // Credit is consumed only in this branch, so limited, errored and unknown replies cost
            // no credit here.
            conversation.success == 1 -> {
                // 扣除积分
                UnlockManager.consumeCredit(AiFeature.CHAT)
                // 更新UI状态
                setPanelVisibleInternal(true)
                // 更新旧消息
                sendItem.sending.k(true)
                // 添加回复消息
                items.add(MessageItem().apply {
                    text = conversation.respText
                })
                // 滚动到底部
                scrollToBottom()
                // 更新token
                sessionId = conversation.token
            }

            else -> {
                // 展示重试项
                setPanelVisibleInternal(false)
            }
        }
    }

    /** 触发次数限制事件 */
    private fun emitLimitEvent() {
        // Fired by the limit tip's action, the same event that blocked submits raise.
        limitEvent.l(Unit)
    }

    /** 打开语音输入弹窗 */
    fun openTipDialog() {
        // Without a host activity, no dialog is created.
        val activity = hostActivity ?: return
        val dialog = VoiceInputDialog()
        // 读取当前配置
        val entry = ThemeRegistry.entries[ThemeKey.current()]
        val language = entry?.language
        val languageName = entry?.languageName
        if (language != null) {
            dialog.language = language
        }
        if (languageName != null) {
            dialog.languageName = languageName
        }
        // 绑定识别结果回调
        dialog.resultCallback = { text: String -> applyTextIfNotBlank(activity, this, text) }
        dialog.startRecognition(activity)
    }

    /** 将识别结果字符串填充到草稿框 */
    private fun applyTextIfNotBlank(activity: BaseActivity<*, *>, viewModel: ChatViewModel, text: String) {
        // Empty results are ignored, and so are results that arrive once the activity is destroyed
        // or finishing.
        if (!activity.isDestroyedOrFinishing && text.isNotEmpty()) {
            viewModel.draftText.k(text)
        }
    }

    /** 取消次数限制提示并重新发送 */
    fun cancelLimit() {
        // Removes the limit tip and resends the pending message directly. resendPending does not
        // call shouldBlockSend.
        isLimitHit.k(false)
        items.remove(rightItem)
        resendPending()
    }

    // endregion

    companion object {
        /** [applyTextIfNotBlank] in the form the shared click callbacks call it. */
        @JvmStatic
        fun applyText(activity: BaseActivity<*, *>, viewModel: ChatViewModel, text: String) =
            viewModel.applyTextIfNotBlank(activity, viewModel, text)

        /** 按列表项类型选择布局 */
        @JvmStatic
        fun bindItemLayout(itemBinding: me.tatarka.bindingcollectionadapter2.ItemBinding<*>, position: Int, item: ChatItem) {
            // Every row binds variable id 1. Branches match in order, and any type not listed gets
            // the loading layout.
            when (item) {
                is WelcomeItem -> {
                    itemBinding.set(1, R.layout.item_ai_chat_topic)
                }
                is ExampleItem -> {
                    itemBinding.set(1, R.layout.item_ai_chat_tips)
                }
                is TipItem -> {
                    itemBinding.set(1, R.layout.item_ai_chat_system)
                }
                is PendingItem -> {
                    itemBinding.set(1, R.layout.item_ai_chat_send)
                }
                is MessageItem -> {
                    itemBinding.set(1, R.layout.item_ai_chat_receive)
                }
                else -> {
                    itemBinding.set(1, R.layout.item_ai_chat_loading)
                }
            }
        }
    }
}
